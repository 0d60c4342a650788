/*
 * Checks that arrows marked to bypass hurt invulnerability still land on a monster that is inside
 * its hurt cooldown. The marked arrows come from a netherite arrow fired by a bow or from any
 * arrow fired by the power crossbow; a plain arrow is held off. shootAtHurtMonster sets up the
 * target, fires and ticks the level, and assertLandedAsBypass then checks health and the damage
 * source. The last test compares base damage and checks that a landed netherite arrow is picked
 * back up as itself.
 */
package net.elmevan.legendaryitems

import net.elmevan.legendaryitems.damage.ModDamageTypes
import net.elmevan.legendaryitems.item.ModItems
import net.minecraft.core.BlockPos
import net.minecraft.locale.Language
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BypassArrowTest {
    init { Host.boot() }

    /** Shoots the weapon at a monster, straight ahead, that was hurt a moment before. */
    private fun shootAtHurtMonster(player: Player, weapon: ItemStack, ammo: ItemStack): Monster {
        val level = player.m_9236_()
        // An invulnerableTime of 20 puts the monster inside its hurt cooldown, and z 5 is straight
        // ahead of the player.
        val target = Monster(Host.ZOMBIE, level).apply { setPos(0.0, 0.0, 5.0); invulnerableTime = 20 }
        level.addFreshEntity(target)
        player.m_150109_().m_6836_(5, ammo)
        player.m_21008_(MAIN_HAND, weapon)
        // The 20 player ticks that follow draw the weapon before it is released.
        weapon.m_41682_(level, player, MAIN_HAND)
        repeat(20) { player.m_8119_() }
        player.releaseUsingItem()
        // Releasing a crossbow does not shoot; when m_40932_ holds for the weapon, a second use
        // sends the arrow.
        if (CrossbowItem.m_40932_(weapon)) weapon.m_41682_(level, player, MAIN_HAND)
        // Two level ticks give the arrow time to cover the 5 blocks and hit.
        repeat(2) { level.tick() }
        return target
    }

    private fun assertLandedAsBypass(target: Monster, health: Float) {
        assertEquals(health, target.health)
        val source = target.lastDamageSource
        assertTrue(source.`is`(ModDamageTypes.arrowBypassInvulnerable))
        // The damage type also needs a translation for death.attack.<msgId>, otherwise its death
        // message would show the raw key.
        assertTrue(Language.getInstance().has("death.attack." + source.type().msgId()))
    }

    @Test
    fun `a netherite arrow from a bow lands on a monster hurt a moment before`() {
        val target = shootAtHurtMonster(Host.serverPlayer(), ItemStack(Items.BOW), ItemStack(ModItems.NETHERITE_ARROW.get()))
        // The monster starts with 20 health, and the netherite arrow is expected to take 15 of it.
        assertLandedAsBypass(target, 20f - 15)
    }

    @Test
    fun `an arrow from the power crossbow lands on a monster hurt a moment before`() {
        val target = shootAtHurtMonster(Host.serverPlayer(), ItemStack(ModItems.CRESCENS_POWER_CROSSBOW.get()), ItemStack(Items.ARROW))
        assertLandedAsBypass(target, 20f - 16)
    }

    @Test
    fun `a plain arrow is held off by the hurt cooldown`() {
        val target = shootAtHurtMonster(Host.serverPlayer(), ItemStack(Items.BOW), ItemStack(Items.ARROW))
        // With untouched health and no damage source recorded, the hit never counted.
        assertEquals(20f, target.health)
        assertNull(target.lastDamageSource)
    }

    @Test
    fun `a netherite arrow hits 3 harder than a plain one and is picked up as a netherite arrow`() {
        val player = Host.serverPlayer()
        val level = player.m_9236_()
        val stack = ItemStack(ModItems.NETHERITE_ARROW.get())
        assertEquals(5.0, ModItems.NETHERITE_ARROW.get().m_6394_(level, stack, player).m_36789_())
        // ArrowItem's method is given the netherite stack yet still reports 2.0, so the 5.0 comes
        // from the item's class, not from the stack.
        assertEquals(2.0, (Items.ARROW as net.minecraft.world.item.ArrowItem).m_6394_(level, stack, player).m_36789_())
        // The block at z 4 stops the arrow in front of the player so that it can be walked to.
        level.solidBlocks.add(BlockPos(0, 1, 4))
        player.m_150109_().m_6836_(5, stack)
        player.m_21008_(MAIN_HAND, ItemStack(Items.BOW))
        player.m_21205_().m_41682_(level, player, MAIN_HAND)
        repeat(20) { player.m_8119_() }
        player.releaseUsingItem()
        repeat(2) { level.tick() }
        // Standing at z 4 puts the player on the stuck arrow, and the next tick picks it up.
        player.setPos(0.0, 0.0, 4.0)
        level.tick()
        assertEquals(ModItems.NETHERITE_ARROW.get(), player.m_150109_().m_8020_(1).item)
    }
}
