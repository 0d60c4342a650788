/*
 * Draws a faint crosshair while the local player holds a Crescens crossbow, taking it from one GUI
 * texture. The region used depends on the item type and the stack's hit count.
 * renderCrescensCrossbowCrosshair first checks a condition on mc.f_91066_. It then looks at the
 * main hand before the off hand and passes the first matching stack to
 * drawCrescensCrossbowCrosshair.
 */
package net.elmevan.legendaryitems.client.gui

import com.mojang.blaze3d.systems.RenderSystem
import net.minecraft.client.Minecraft
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.event.RenderGuiOverlayEvent
import net.elmevan.legendaryitems.item.CrescensCrossbowItem
import net.elmevan.legendaryitems.item.CrescensPowerCrossbowItem

@OnlyIn(Dist.CLIENT)
object CrescensCrossbowOverlayRender {
    private val guiTexture = ResourceLocation("legendaryitems",
        "textures/gui/crescens_crossbow_overlay.png")
    /**
     * Captured once, when the object is first initialised.
     */
    private val mc = Minecraft.m_91087_()

    const val CROSSHAIR_WIDTH = 39
    const val CROSSHAIR_HEIGHT = 11
    /**
     * With this gap, the power variant's crosshair starts at texture row 11 + 5 = 16.
     */
    const val CROSSHAIR_Y_OFFSET = 5

    fun renderCrescensCrossbowCrosshair(event: RenderGuiOverlayEvent.Post) {
        if (
            !mc.f_91066_.m_92176_()
                .m_90612_()
        ) return

        val player = mc.f_91074_ ?: return
        for (hand in arrayOf(InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND)) {
            val stack = player.m_21120_(hand)
            if (stack.m_41720_() is CrescensCrossbowItem) {
                drawCrescensCrossbowCrosshair(stack, event)
                // Returning here means only one crosshair is drawn, even when both hands hold a
                // matching crossbow.
                return
            }
        }
    }

    private fun drawCrescensCrossbowCrosshair(crescensCrossbowStack: ItemStack,
                                      event: RenderGuiOverlayEvent.Post) {
        val graphics = event.guiGraphics
        val width = event.window.m_85445_()
        val height = event.window.m_85446_()

        RenderSystem.enableBlend()
        RenderSystem.defaultBlendFunc()
        // Shader colour and blending are global render state. They are put back at the end,
        // because otherwise every later GUI draw would stay at 7.5% alpha.
        RenderSystem.setShaderColor(1f, 1f, 1f, 0.075f)

        val hits = CrescensCrossbowItem.getHits(crescensCrossbowStack)

        // Normal crosshair frames sit side by side, 39 px wide with a 1 px gap, so 2 hits gives x
        // = 80. The power variant ignores hits and uses the frame at (0, 16).
        val textureX = if (crescensCrossbowStack.m_41720_() is CrescensPowerCrossbowItem) 0 else hits * (CROSSHAIR_WIDTH + 1)
        val textureY = if (crescensCrossbowStack.m_41720_() is CrescensPowerCrossbowItem) CROSSHAIR_Y_OFFSET + CROSSHAIR_HEIGHT else 0

        // Centred horizontally and 9 px below the vertical centre. For a window width of 480, x =
        // (480 - 39) / 2 = 220 with integer division. The texture sheet is 256 by 128.
        graphics.m_280398_(guiTexture,
            (width - CROSSHAIR_WIDTH) / 2,
            (height - CROSSHAIR_HEIGHT) / 2 + 9,
            0, textureX.toFloat(), textureY.toFloat(),
            CROSSHAIR_WIDTH, CROSSHAIR_HEIGHT,
            256, 128
        )

        RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        RenderSystem.disableBlend()
    }
}
