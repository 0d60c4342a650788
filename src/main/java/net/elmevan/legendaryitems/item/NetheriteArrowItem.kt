/*
 * Builds this item's arrow as an anonymous Arrow whose m_7941_ returns a fresh netherite arrow
 * stack. It marks the arrow's persistent data with a flag keyed by the arrowBypassInvulnerable id,
 * and adds 3.0 to the value that m_36789_ returns.
 */
package net.elmevan.legendaryitems.item

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.Arrow
import net.minecraft.world.item.ArrowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.damage.ModDamageTypes

class NetheriteArrowItem (properties: Properties): ArrowItem(properties) {

    override fun m_6394_(world: Level, stack: ItemStack, entity: LivingEntity): AbstractArrow {
        return object : Arrow(world, entity) {
            override fun m_7941_(): ItemStack { return ModItems.NETHERITE_ARROW.get().m_7968_() }
        }.apply {
            persistentData.m_128379_(ModDamageTypes.arrowBypassInvulnerable.m_135782_().toString(), true)
            this.m_36781_(this.m_36789_() + 3.0)
        }
    }
}
