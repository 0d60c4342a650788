/*
 * Drives the crossbows through a booted server player. It covers the auto-fire hook,
 * auto-reloading loads and cooldowns, the Crescens crossbow's spells, ammo and enchantment rules,
 * and its hit counter with the upgrade into the power form. It also covers the power crossbow's
 * buffs, free loading, strong arrows, timer and reversion, charge durations under the reloading
 * boost, and the particles seen on the client. The helpers build stacks, read tooltips, use a
 * stack from the main hand, and hold a stack for one player tick so that per-tick held-item logic
 * has run before any assertion.
 */
package net.elmevan.legendaryitems

import io.redspace.ironsspellbooks.api.spells.ISpellContainer
import io.redspace.ironsspellbooks.registries.MobEffectRegistry
import net.elmevan.legendaryitems.effect.ModMobEffects
import net.elmevan.legendaryitems.ibs.spells.ModSpells
import net.elmevan.legendaryitems.item.CrescensCrossbowItem
import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.nbt.CrossbowNbtUtil
import net.elmevan.legendaryitems.sounds.ModSoundEvents
import net.minecraft.ChatFormatting
import net.minecraft.client.particle.Particle
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.InteractionHand.OFF_HAND
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.Arrow
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.enchantment.EnchantmentHelper
import net.minecraft.world.item.enchantment.Enchantments
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class CrossbowTest {
    init { Host.boot() }

    private fun crescens() = ItemStack(ModItems.CRESCENS_CROSSBOW.get())
    private fun power() = ItemStack(ModItems.CRESCENS_POWER_CROSSBOW.get())
    /**
     * The tooltip is built with a null level and the NORMAL flag.
     */
    private fun tooltip(stack: ItemStack) = mutableListOf<Component>().also { stack.item.m_7373_(stack, null, it, TooltipFlag.NORMAL) }
    private fun use(player: Player, stack: ItemStack) = player.m_21008_(MAIN_HAND, stack).let { stack.m_41682_(player.m_9236_(), player, MAIN_HAND) }
    /**
     * The single tick lets held-item logic, such as spell containers, attributes and timers, apply
     * before the caller checks it.
     */
    private fun hold(player: Player, stack: ItemStack) = stack.also { player.m_21008_(MAIN_HAND, it); player.m_8119_() }

    @Test
    fun `the auto-fire hook marks the off-hand crossbow once and spends a hook outside creative`() {
        val player = Host.serverPlayer()
        val hook = ItemStack(ModItems.AUTO_FIRE_HOOK.get(), 3)
        val crossbow = ItemStack(Items.CROSSBOW)
        player.m_21008_(MAIN_HAND, hook)
        player.m_21008_(OFF_HAND, crossbow)
        use(player, hook)
        assertTrue(CrossbowNbtUtil.isAutoReloading(crossbow))
        // The last recorded sound shows that the marking use played SoundEvents.f_12449_.
        assertEquals(SoundEvents.f_12449_, player.m_9236_().sounds.last().event)
        use(player, hook)
        // The second use hit an already marked crossbow and spent nothing, so only the first use
        // took one of the three hooks.
        assertEquals(2, hook.count)
        // With f_35937_ set on m_150110_, the next use marks a fresh crossbow and leaves the count
        // at 2.
        player.m_150110_().f_35937_ = true
        player.m_21008_(OFF_HAND, ItemStack(Items.CROSSBOW))
        use(player, hook)
        assertTrue(CrossbowNbtUtil.isAutoReloading(player.m_21206_()))
        assertEquals(2, hook.count)
        val other = ItemStack(Items.CROSSBOW)
        // With the roles swapped, hook in the off hand and crossbow in the main hand, the crossbow
        // stays unmarked.
        player.m_21008_(OFF_HAND, hook)
        player.m_21008_(MAIN_HAND, other)
        hook.m_41682_(player.m_9236_(), player, OFF_HAND)
        assertFalse(CrossbowNbtUtil.isAutoReloading(other))
        assertEquals("Use with a crossbow in the off hand to make it reload by itself", tooltip(hook).single().string)
    }

    @Test
    fun `an auto-reloading crossbow loads at once, fires at once and cools down for its charge duration`() {
        val player = Host.serverPlayer()
        val crossbow = ItemStack(Items.CROSSBOW)
        // A plain crossbow reads 25, and setting auto-reloading doubles it to 50.
        assertEquals(25, CrossbowItem.m_40939_(crossbow))
        CrossbowNbtUtil.setAutoReloading(crossbow, true)
        assertEquals(50, CrossbowItem.m_40939_(crossbow))
        player.m_150109_().m_6836_(5, ItemStack(Items.ARROW, 2))
        use(player, crossbow)
        // A single use loads the crossbow without entering the use state, so no drawing ticks are
        // needed.
        assertTrue(CrossbowItem.m_40932_(crossbow) && !player.m_6117_())
        assertEquals(SoundEvents.f_11841_, player.m_9236_().sounds.last().event)
        use(player, crossbow)
        assertFalse(CrossbowItem.m_40932_(crossbow))
        assertEquals(1, player.m_9236_().entities.count { it is Arrow })
        // The cooldown after firing equals the charge duration of 50.
        assertEquals(50, player.m_36335_().cooldowns[crossbow.item])
        assertEquals(ChatFormatting.GOLD, (tooltip(crossbow).first() as MutableComponent).style)
    }

    @Test
    fun `the Crescens crossbow holds its spells, takes arrows only, takes multishot only and lifts true invisibility`() {
        val player = Host.serverPlayer()
        val crossbow = hold(player, crescens())
        // A fresh Crescens starts with SUPER_CHARGE and SENTENCE, each at level 1.
        assertEquals(listOf(ModSpells.SUPER_CHARGE.get() to 1, ModSpells.SENTENCE.get() to 1), ISpellContainer.get(crossbow).activeSpells.map { it.spell to it.level })
        // Overwriting the container with a one-slot one is undone at the next tick, which restores
        // two slots.
        ISpellContainer.create(1, true, false).save(crossbow)
        player.m_8119_()
        assertEquals(2, ISpellContainer.get(crossbow).maxSpellCount)
        player.m_150109_().m_6836_(5, ItemStack(Items.f_42688_))
        // Slot 5 holds Items.f_42688_, which a plain crossbow finds as ammo but Crescens does not.
        assertTrue(player.m_6298_(crossbow).isEmpty)
        assertFalse(player.m_6298_(ItemStack(Items.CROSSBOW)).isEmpty)

        val item = crossbow.item as CrescensCrossbowItem
        // The book is a stick carrying the enchantment, which is enough for isBookEnchantable to
        // read.
        val book = { e: net.minecraft.world.item.enchantment.Enchantment -> ItemStack(Items.STICK).also { EnchantmentHelper.setEnchantments(mapOf(e to 1), it) } }
        // f_44959_ is accepted both from a book and at the table, while QUICK_CHARGE is refused by
        // both.
        assertTrue(item.isBookEnchantable(crossbow, book(Enchantments.f_44959_)) && item.canApplyAtEnchantingTable(crossbow, Enchantments.f_44959_))
        assertFalse(item.isBookEnchantable(crossbow, book(Enchantments.QUICK_CHARGE)) || item.canApplyAtEnchantingTable(crossbow, Enchantments.QUICK_CHARGE))

        player.m_7292_(MobEffectInstance(MobEffectRegistry.TRUE_INVISIBILITY.get(), 100, 0, false, false, true))
        // Inventory slot 5 holds only f_42688_, so this use finds no ammo, nothing fires and the
        // effect stays.
        use(player, crossbow)
        assertTrue(player.m_21023_(MobEffectRegistry.TRUE_INVISIBILITY.get()))
        player.m_150109_().m_6836_(6, ItemStack(Items.ARROW))
        // With an arrow in slot 6 the shot goes off, and firing lifts true invisibility.
        use(player, crossbow)
        assertFalse(player.m_21023_(MobEffectRegistry.TRUE_INVISIBILITY.get()))
    }

    @Test
    fun `Crescens hits count to five, then the crossbow turns powerful at the next tick, and blocks, time, leaving the hands and dropping clear them`() {
        val player = Host.serverPlayer()
        val level = player.m_9236_()
        val crossbow = hold(player, crescens())
        CrossbowNbtUtil.setAutoReloading(crossbow, true)
        // Each Host.shoot hits a new monster with an arrow the player owns, and the held Crescens
        // counts each hit.
        repeat(2) { Host.shoot(player) }
        assertEquals(2, CrescensCrossbowItem.getHits(crossbow).toInt())
        level.solidBlocks.add(BlockPos(0, 1, 5))
        // Starting at z 3 with speed 3, the arrow reaches the block at z 5 within one tick;
        // hitting a block resets the count from 2 to 0.
        level.addFreshEntity(Arrow(level, player).apply { setPos(0.5, 1.5, 3.0); setDeltaMovement(Vec3(0.0, 0.0, 3.0)) })
        level.tick()
        assertEquals(0, CrescensCrossbowItem.getHits(crossbow).toInt())

        repeat(5) { Host.shoot(player) }
        // The fifth hit plays the upgrade sound at once, but the held stack is still the same
        // object.
        assertEquals(ModSoundEvents.CRESCENS_UPGRADE.get(), level.sounds.last().event)
        assertSame(crossbow, player.m_21205_())
        level.tick()
        // The swap to the power crossbow happens only at the next level tick.
        assertEquals(ModItems.CRESCENS_POWER_CROSSBOW.get(), player.m_21205_().item)
        // The replacement keeps the auto-reloading flag.
        assertTrue(CrossbowNbtUtil.isAutoReloading(player.m_21205_()))

        val again = hold(player, crescens())
        Host.shoot(player)
        // One hit survives 239 player ticks and is gone on the 240th.
        repeat(239) { player.m_8119_() }
        assertEquals(1, CrescensCrossbowItem.getHits(again).toInt())
        player.m_8119_()
        assertEquals(0, CrescensCrossbowItem.getHits(again).toInt())
        Host.shoot(player)
        // Moving the stack out of inventory slot 0 into slot 7 clears its hits within one tick.
        player.m_150109_().m_6836_(0, ItemStack.EMPTY)
        player.m_150109_().m_6836_(7, again)
        player.m_8119_()
        assertEquals(0, CrescensCrossbowItem.getHits(again).toInt())
        hold(player, again)
        Host.shoot(player)
        // Dropping the crossbow clears its hits as well.
        assertTrue(player.drop())
        assertEquals(0, CrescensCrossbowItem.getHits(again).toInt())
    }

    @Test
    fun `the power crossbow gives speed, heals per hit, loads for free, shoots strong arrows and turns back after 300 ticks plus 20 a hit`() {
        val player = Host.serverPlayer()
        val level = player.m_9236_()
        val crossbow = hold(player, power())
        // The power form carries both spells at level 2.
        assertEquals(listOf(2, 2), ISpellContainer.get(crossbow).activeSpells.map { it.level })
        // While the power crossbow is held, attribute f_22279_ reads 0.12; it has no modifiers for
        // HEAD, so this value comes from holding it.
        assertEquals(0.12, player.m_21133_(Attributes.f_22279_), 1e-9)
        assertTrue(crossbow.item.m_7167_(EquipmentSlot.HEAD).isEmpty)
        assertEquals("enchantment.minecraft.infinity", tooltip(crossbow).first().string)

        player.m_150109_().m_6836_(5, ItemStack(Items.ARROW))
        use(player, crossbow)
        repeat(20) { player.m_8119_() }
        player.releaseUsingItem()
        assertTrue(CrossbowItem.m_40932_(crossbow))
        // The arrow stack in slot 5 is still 1 after loading, so the power crossbow loads for
        // free.
        assertEquals(1, player.m_150109_().m_8020_(5).count)
        use(player, crossbow)
        val arrow = level.entities.filterIsInstance<AbstractArrow>().single()
        // Its arrows have a base damage of 5.0, can be picked up only in creative, and carry the
        // persistent bypass flag.
        assertEquals(5.0, arrow.m_36789_())
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrow.f_36705_)
        assertTrue(arrow.persistentData.m_128471_("legendaryitems:arrow_bypass_invulnerable"))
        assertEquals(ModSoundEvents.CRESCENS_POWER_SHOOT.get() to 0.8f, level.sounds.last().let { it.event to it.volume })
        // The power shoot sound replaces the vanilla crossbow shot rather than playing alongside
        // it.
        assertTrue(level.sounds.none { it.event == SoundEvents.CROSSBOW_SHOOT })

        // A hit heals 2, taking health from 10 to 12, and adds 20 ticks to the 300-tick timer.
        player.setHealth(10f)
        Host.shoot(player)
        assertEquals(12f, player.health)
        repeat(298) { player.m_8119_() } // taken up at tick 1, so the 300 + 20 ticks run out at tick 321
        assertSame(crossbow, player.m_21205_())
        player.m_8119_()
        assertEquals(ModItems.CRESCENS_CROSSBOW.get(), player.m_21205_().item)
        // Reverting brings the spell levels back to 1.
        assertEquals(listOf(1, 1), ISpellContainer.get(player.m_21205_()).activeSpells.map { it.level })

        val other = hold(player, power())
        player.m_150109_().m_6836_(0, ItemStack.EMPTY)
        // A power crossbow moved into inventory slot 8, out of the hands, reverts at the next
        // tick.
        player.m_150109_().m_6836_(8, other)
        player.m_8119_()
        assertEquals(ModItems.CRESCENS_CROSSBOW.get(), player.m_150109_().m_8020_(8).item)
    }

    @Test
    fun `charge durations follow auto-reloading, the power form and the reloading boost`() {
        val player = Host.serverPlayer()
        // The power crossbow reads 20, and auto-reloading doubles that to 40.
        assertEquals(20, CrossbowItem.m_40939_(power()))
        assertEquals(40, CrossbowItem.m_40939_(power().also { CrossbowNbtUtil.setAutoReloading(it, true) }))
        val crossbow = hold(player, crescens())
        CrossbowNbtUtil.setAutoReloading(crossbow, true)
        player.m_7292_(MobEffectInstance(ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get(), 150, 0, false, false, true))
        // A tick is needed before the boost shows up in the charge duration.
        player.m_8119_()
        // With the boost, the auto-reloading Crescens takes 35 ticks instead of 50.
        assertEquals(35, CrossbowItem.m_40939_(crossbow))
        player.m_21195_(ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get())
        player.m_8119_()
        // Once the effect is removed and a tick has passed, the duration returns to 50.
        assertEquals(50, CrossbowItem.m_40939_(crossbow))
    }

    @Test
    fun `the power crossbow sheds crimson particles on the client while held by a visible player`() {
        val client = Host.clientPlayer()
        hold(client, power())
        val particles = (client.m_9236_() as net.minecraft.client.multiplayer.ClientLevel).particles
        assertTrue(particles.isNotEmpty())
        // Clearing the list means the next check sees only particles from the tick spent
        // invisible.
        particles.clear()
        client.setInvisible(true)
        client.m_8119_()
        assertTrue(particles.isEmpty())
    }
}
