/*
 * Opens the quiver selection screen as a pushed GUI layer, only when minecraft.f_91080_ is null.
 * Before pushing, it calls KeyMapping.m_90847_ and f_91067_.m_91602_.
 */
package net.elmevan.legendaryitems.client.gui.screen

import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.ForgeHooksClient

object ScreenHelper {
    fun openQuiverScreen(
        selectedSlot: Byte, inventorySize: Int,
        projectiles: Array<ItemStack>, minecraft: Minecraft
    ) {
        if (minecraft.f_91080_ == null) {
            KeyMapping.m_90847_()
            minecraft.f_91067_.m_91602_()
            // The spread copies projectiles into a fresh array, and the Byte slot is widened to
            // Int.
            ForgeHooksClient.pushGuiLayer(
                minecraft, QuiverSelectScreen(
                    selectedSlot.toInt(), inventorySize, arrayOf(*projectiles)
                )
            )
        }
    }
}
