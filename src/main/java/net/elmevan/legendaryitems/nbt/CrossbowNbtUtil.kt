/*
 * Stores and reads a boolean auto-reloading flag under one fixed key in an item stack's tag. It
 * acts only on stacks whose item is a CrossbowItem.
 */
package net.elmevan.legendaryitems.nbt

import kotlin.jvm.JvmStatic
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack

object CrossbowNbtUtil {

    private const val NBT_AUTO_RELOADING_NAME = "IsAutoReloading_LegendaryItems"

    @JvmStatic
    fun setAutoReloading(stack: ItemStack, value: Boolean) {
        // Non-crossbow stacks are skipped, so no tag is written to them.
        if (!isCrossbow(stack)) return

        stack.m_41784_().m_128379_(NBT_AUTO_RELOADING_NAME, value)
    }

    @JvmStatic
    fun isAutoReloading(stack: ItemStack): Boolean {
        // Other items always read as false.
        if (!isCrossbow(stack)) return false

        return stack.m_41784_().m_128471_(NBT_AUTO_RELOADING_NAME)
    }

    @JvmStatic
    private fun isCrossbow(stack: ItemStack): Boolean {
        return stack.m_41720_() is CrossbowItem
    }
}
