/*
 * Opens the quiver screen when the input bound to OPEN_QUIVER_SCREEN_KEY is pressed. keyPressed
 * and mousePressed apply the same gate and then call openQuiverScreen. That method looks through
 * the player's Curios "back" handlers for the first QuiverItem that has projectiles. It then
 * passes that quiver's selected slot, inventorySize and projectiles to ScreenHelper.
 */
package net.elmevan.legendaryitems.client.input

import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.client.player.LocalPlayer
import net.minecraftforge.client.event.InputEvent
import net.elmevan.legendaryitems.client.gui.screen.ScreenHelper
import net.elmevan.legendaryitems.item.QuiverItem
import org.lwjgl.glfw.GLFW
import top.theillusivec4.curios.api.CuriosApi

object ModKeyMappings {

    /**
     * Default binding is GLFW key B; both handlers compare against the binding's current code
     * through getKey().
     */
    val OPEN_QUIVER_SCREEN_KEY = KeyMapping(
        "key.legendaryitems.quiver_screen",
        GLFW.GLFW_KEY_B,
        "key.categories.legendaryitems"
    )

    fun keyPressed(event: InputEvent.Key) {
        val mc = Minecraft.m_91087_()
        // Only a fresh press counts, not a repeat or release, and only while mc.f_91080_ is null
        // and a player exists; the !! relies on this check.
        if (event.action == GLFW.GLFW_PRESS && mc.f_91080_ == null && mc.f_91074_ != null) {
            if (event.key == OPEN_QUIVER_SCREEN_KEY.getKey().m_84873_()) openQuiverScreen(mc.f_91074_!!, mc)
        }
    }

    fun mousePressed(event: InputEvent.MouseButton) {
        val mc = Minecraft.m_91087_()
        if (event.action == GLFW.GLFW_PRESS && mc.f_91080_ == null && mc.f_91074_ != null) {
            // Same gate as keyPressed, but the mouse button number is compared with the mapping's
            // key code.
            if (event.button == OPEN_QUIVER_SCREEN_KEY.getKey().m_84873_()) openQuiverScreen(mc.f_91074_!!, mc)
        }
    }

    private fun openQuiverScreen(player: LocalPlayer,mc: Minecraft) {

        CuriosApi.getCuriosInventory(player).ifPresent { curiosInventory ->
            for (stackHandlerName in arrayOf("back")) {
                val maybeStackHandler = curiosInventory.getStacksHandler(stackHandlerName)
                if (maybeStackHandler.isPresent) {
                    val stackHandler = maybeStackHandler.get()
                    var foundQuiver = false
                    for (slotIndex in 0 until stackHandler.slots) {
                        val stack = stackHandler.stacks.getStackInSlot(slotIndex)
                        val item = stack.m_41720_()
                        if (item is QuiverItem) {
                            // A quiver whose projectiles are null is skipped, and the scan moves
                            // on to the next slot.
                            val projectiles = QuiverItem.getProjectiles(stack) ?: continue
                            // The !! throws if m_41783_() returns null on a quiver stack.
                            val selectedSlot = stack.m_41783_()!!.m_128445_(QuiverItem.NBT_SELECTED_SLOT_NAME)

                            ScreenHelper.openQuiverScreen(selectedSlot, item.inventorySize, projectiles, mc)
                            foundQuiver = true
                            break
                        }
                    }

                    if (foundQuiver) break
                }
            }
        }
    }
}
