/*
 * Draws CrimsonArrowEntity with a GeckoLib model found under legendaryitems:crimson_arrow. It
 * first rotates the pose by the entity's m_146908_ angle and its negated m_146909_ angle, then
 * lets GeoEntityRenderer draw.
 */
package net.elmevan.legendaryitems.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.elmevan.legendaryitems.entity.CrimsonArrowEntity
import software.bernie.geckolib.model.DefaultedEntityGeoModel
import software.bernie.geckolib.renderer.GeoEntityRenderer

class CrimsonArrowRenderer(renderManager: EntityRendererProvider.Context) : GeoEntityRenderer<CrimsonArrowEntity>(renderManager, DefaultedEntityGeoModel(ResourceLocation("legendaryitems", "crimson_arrow"))) {

    override fun m_7392_(
        entity: CrimsonArrowEntity,
        entityYaw: Float,
        partialTick: Float,
        poseStack: PoseStack,
        bufferSource: MultiBufferSource,
        packedLight: Int
    ) {
        // The push and the pop after super keep these rotations limited to this arrow, so later
        // renders start from an unrotated pose.
        poseStack.m_85836_()

        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_()))  // horizontal rotation
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_())) // vertical rotation

        // entityYaw is passed on unchanged; the rotations above use the entity's own angles
        // instead.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight)

        poseStack.m_85849_()
    }
}
