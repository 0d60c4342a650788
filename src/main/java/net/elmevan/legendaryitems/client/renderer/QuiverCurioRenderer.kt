/*
 * Draws a quiver stack on an entity that wears it as a curio. Inside a pushed pose it turns the
 * model half a turn about one axis and tilts it about another. It then shifts the model and
 * applies an extra shift and tilt when entity.m_6047_() is true. Finally it renders the stack
 * through the item renderer in the THIRD_PERSON_LEFT_HAND context.
 */
package net.elmevan.legendaryitems.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import net.minecraft.client.Minecraft
import net.minecraft.client.model.EntityModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.RenderLayerParent
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack
import top.theillusivec4.curios.api.SlotContext
import top.theillusivec4.curios.api.client.ICurioRenderer

class QuiverCurioRenderer: ICurioRenderer {

    /**
     * Fetched once when the renderer is built and reused for every render call.
     */
    private val mc = Minecraft.m_91087_()

    override fun <T: LivingEntity,M: EntityModel<T>> render(
        stack: ItemStack,
        slotContext: SlotContext,
        poseStack: PoseStack,
        renderLayerParent: RenderLayerParent<T,M>,
        renderTypeBuffer: MultiBufferSource,
        light: Int,
        limbSwing: Float,
        limbSwingAmount: Float,
        partialTicks: Float,
        ageInTicks: Float,
        newHeadYaw: Float,
        headPitch: Float
    ) {
        // Nothing is drawn when the slot context has no entity.
        val entity = slotContext.entity ?: return

        poseStack.m_85836_()
        // Angles are in radians: PI is a half turn, and 1.9547688 is about 112 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252961_(Math.PI.toFloat()))
        poseStack.m_252781_(Axis.f_252529_.m_252961_(1.9547688f))
        poseStack.m_85837_(0.4,0.1,-0.7)
        // When m_6047_() is true, the model moves 0.5 further down on y and 0.2 further along
        // negative z, then tilts back 30 degrees (0.5235988 rad).
        if (entity.m_6047_()) {
            poseStack.m_85837_(0.0,-0.5,-0.2)
            poseStack.m_252781_(Axis.f_252529_.m_252961_(-0.5235988f))
        }
        // Uses the caller's light and OverlayTexture.f_118083_; the pop that follows undoes every
        // transform above.
        mc.m_91291_().m_269128_(stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND,light,OverlayTexture.f_118083_,poseStack,renderTypeBuffer,null,16777215)
        poseStack.m_85849_()
    }
}
