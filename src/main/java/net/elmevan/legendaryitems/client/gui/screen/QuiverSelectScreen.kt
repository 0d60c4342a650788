/*
 * Shows a horizontal bar of quiver slots near the middle of the screen. The player picks a slot
 * with the scroll wheel or by hovering, and right-click or the quiver key sends the choice to the
 * server and closes the screen. The bar width is fixed in init from inventorySize, and m_7856_
 * places the bar from the screen size. m_88315_ draws slot frames, a selection frame, item icons
 * and the selected item's name from those values. selectedSlot is the shared state: scrolling and
 * pointer movement change it, and closeScreen sends it to the server.
 */
package net.elmevan.legendaryitems.client.gui.screen

import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.ForgeHooksClient
import net.elmevan.legendaryitems.client.input.ModKeyMappings
import net.elmevan.legendaryitems.networking.ModPacketHandler
import net.elmevan.legendaryitems.networking.packet.c2s.PacketC2SRequestCloseQuiverSelectScreen
import org.lwjgl.glfw.GLFW

/**
 * inventorySize sets how many frames are drawn. items is drawn separately, so its length and null
 * entries do not affect the frames.
 */
class QuiverSelectScreen(
    var selectedSlot: Int,
    val inventorySize: Int,
    items: Array<ItemStack?>
) : Screen(Component.m_237115_("screen.legendaryitems.quiver_select_scree.title")) {
    val items: Array<ItemStack?>
    val fullBarWidth: Int
    var xBar = 0
    var yBar = 0

    init {
        this.items = items
        // For two or more slots this is 20 per slot plus 3 extra for the wider end cap. For
        // example, 4 slots gives 23 + 20 + 2 * 20 = 83.
        fullBarWidth = when (inventorySize) {
            1 -> lonelySlotWidth
            2 -> lastSlotWidth + slotWidth
            else -> lastSlotWidth + slotWidth + (inventorySize - 2) * slotWidth
        }
    }

    override fun m_88315_(
        graphics: GuiGraphics, mouseX: Int,
        mouseY: Int, partialTicks: Float
    ) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks)
        // With no slots, nothing at all is drawn.
        if (inventorySize > 0) {
            for (i in 0 until inventorySize) {
                when (i) {
                    // A single slot uses the 22 by 22 square frame at texture row 23.
                    0 -> if (inventorySize == 1) {
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar, yBar, 0,
                            0f, 23f,
                            slotHeight, slotHeight,
                            128, 128
                        )
                    } else {
                        // When there are several slots, the first one uses the left piece at u =
                        // 0.
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar, yBar, 0,
                            0f, 0f,
                            slotWidth, slotHeight,
                            128, 128
                        )
                    }

                    // The second slot is the 23 px end cap at u = 42 if it is the last slot, and
                    // otherwise a middle piece at u = 21.
                    1 -> if (inventorySize == 2) {
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar + slotWidth,  yBar, 0,
                            42f, 0f,
                            lastSlotWidth, slotHeight,
                            128, 128
                        )
                    } else {
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar + slotWidth,  yBar, 0,
                            21f, 0f,
                            slotWidth, slotHeight,
                            128, 128
                        )
                    }

                    else -> if (inventorySize == i + 1) {
                        // Slots from index 2 onward follow the same rule: end cap for the final
                        // slot, middle piece for the others, each placed slotWidth * i from the
                        // bar's left edge.
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar + slotWidth * i, yBar, 0,
                            42f, 0f,
                            lastSlotWidth, slotHeight,
                            128, 128
                        )
                    } else {
                        graphics.m_280398_(
                            GUI_TEXTURE,
                            xBar + slotWidth * i, yBar, 0,
                            21f, 0f,
                            slotWidth, slotHeight,
                            128, 128
                        )
                    }
                }
            }
            // Drawn after the frames so it sits on top of them, offset 20 px per slot. For
            // example, slot 2 starts at xBar + 40.
            graphics.m_280398_(
                GUI_TEXTURE, xBar + selectedSlot * slotWidth,
                yBar, 0, 0f, 46f,
                slotHeight, slotHeight, 128, 128
            )
            // Empty stacks (m_41619_) and nulls are skipped. Icons are inset 3 px from each slot's
            // corner.
            for (i in items.indices) {
                val item = items[i]
                if (item != null && !item.m_41619_()) {
                    graphics.m_280370_(
                        minecraft.f_91062_, item,
                        xBar + i * slotWidth + xIconOffset,
                        yBar + yIconOffset
                    )
                    graphics.m_280203_(
                        item,
                        xBar + i * slotWidth + xIconOffset,
                        yBar + yIconOffset
                    )
                    if (i == selectedSlot) {
                        // The selected item's name is drawn in white, 16 px above the bar,
                        // anchored at the bar's horizontal midpoint.
                        graphics.m_280653_(
                            minecraft.f_91062_, item.m_41786_(),
                            xBar + fullBarWidth / 2,
                            yBar - 16, 0xFFFFFF
                        )
                    }
                }
            }
        }
    }

    /**
     * Only exact deltas of -1 and 1 move the selection, and both wrap around. Any other delta
     * leaves it unchanged.
     */
    override fun m_6050_(xMouse: Double, yMouse: Double, delta: Double): Boolean {
        if (delta == -1.0) {
            nextSlot()
        } else if (delta == 1.0) {
            prevSlot()
        }
        return super.m_6050_(xMouse, yMouse, delta)
    }

    /**
     * Integer division picks the slot under the pointer. The clamp is needed because the end cap
     * is 3 px wider: with 2 slots (width 43), x - xBar = 42 gives 42 / 20 = 2, which is clamped to
     * 1.
     */
    override fun m_94757_(x: Double, y: Double) {
        val insideBar = x >= xBar && x < xBar + fullBarWidth &&
                y >= yBar && y < yBar + slotHeight
        if (insideBar) {
            selectedSlot = Mth.m_14045_(
                (x.toInt() - xBar) / slotWidth, 0,
                inventorySize - 1
            )
        }
        super.m_94757_(x, y)
    }

    /**
     * Both right-click and a button equal to the quiver key's code close the screen. Only the key
     * match passes fromArmorSlot as true, and returning true stops further handling of the click.
     */
    override fun m_6348_(x: Double, y: Double, button: Int): Boolean {
        val fromArmorSlot = button == ModKeyMappings.OPEN_QUIVER_SCREEN_KEY.key.m_84873_()
        if (button == GLFW.GLFW_MOUSE_BUTTON_2 || fromArmorSlot) {
            closeScreen(fromArmorSlot)
            return true
        }
        return super.m_6348_(x, y, button)
    }

    override fun m_7920_(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == ModKeyMappings.OPEN_QUIVER_SCREEN_KEY.key.m_84873_()) {
            closeScreen(true)
            return true
        }
        return super.m_7920_(keyCode, scanCode, modifiers)
    }

    override fun m_7043_(): Boolean = false

    /**
     * If there is no player, no packet is sent and the screen stays open. The packet goes out
     * before the layer is popped. The pop pairs with the pushGuiLayer call in ScreenHelper.
     */
    private fun closeScreen(fromArmorSlot: Boolean) {
        minecraft.f_91074_?.apply {
            ModPacketHandler.INSTANCE.sendToServer(
                PacketC2SRequestCloseQuiverSelectScreen(selectedSlot, fromArmorSlot)
            )
            ForgeHooksClient.popGuiLayer(f_96541_)
        }
    }

    /**
     * Wraps to the start: with 3 slots, moving forward from slot 2 gives slot 0.
     */
    private fun nextSlot() {
        selectedSlot++
        if (selectedSlot >= inventorySize) {
            selectedSlot = 0
        }
    }

    /**
     * Wraps to the end: with 3 slots, moving back from slot 0 gives slot 2.
     */
    private fun prevSlot() {
        selectedSlot--
        if (selectedSlot <= -1) {
            selectedSlot = inventorySize - 1
        }
    }

    override fun m_280273_(graphics: GuiGraphics) {
        // Left empty so no background is drawn behind the bar
    }

    companion object {
        val GUI_TEXTURE = ResourceLocation("legendaryitems",
            "textures/gui/quiver_gui.png")

        /**
         * slotHeight also serves as the width of the square single-slot and selection frames.
         */
        const val slotHeight = 22
        const val slotWidth = 20
        const val lastSlotWidth = 23
        const val lonelySlotWidth = 22

        const val xIconOffset = 3
        const val yIconOffset = 3
    }

    /**
     * Recomputed from f_96543_ and f_96544_. For example, 320 and a bar width of 83 give xBar =
     * (320 - 83) / 2 = 118. The bar sits 32 px above the vertical centre.
     */
    override fun m_7856_() {
        xBar = (f_96543_ - fullBarWidth) / 2
        yBar = (f_96544_ - slotHeight) / 2 - 32
    }
}
