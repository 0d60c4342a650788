// Stand-in for GeckoLib's GeoEntityRenderer: loads the model, texture and animations, runs the controllers, keeps the pose it was given; draws nothing.
package software.bernie.geckolib.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;
import org.joml.Matrix4f;
import software.bernie.geckolib.core.animatable.*;
import software.bernie.geckolib.core.animation.*;
import software.bernie.geckolib.model.*;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    public Matrix4f renderedPose;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }

    @SuppressWarnings("unchecked")
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        for (ResourceLocation r : List.of(model.getModelResource(entity), model.getTextureResource(entity), model.getAnimationResource(entity)))
            if (!ResourceManager.exists(asset(r))) throw new IllegalStateException("Missing " + r);
        JsonObject animations = ResourceManager.read(asset(model.getAnimationResource(entity))).getAsJsonObject().getAsJsonObject("animations");
        Vec3 motion = entity.m_20184_();
        // Limb swing and its amount are passed as 0 here, where GeckoLib works them out from the
        // entity.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, (Math.abs(motion.f_82479_) + Math.abs(motion.f_82481_)) / 2 >= 0.015F);
        AnimatableManager<T> manager = (AnimatableManager<T>) entity.getAnimatableInstanceCache().getManagerForId(entity.m_19879_());
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(state);
            // A stage missing from the animation file throws here, where GeckoLib logs a warning
            // and skips it.
            if (controller.getCurrentRawAnimation() != null) for (String name : controller.getCurrentRawAnimation().getAnimationStages())
                if (!animations.has(name)) throw new IllegalStateException("No animation " + name + " in " + model.getAnimationResource(entity));
        }
        renderedPose = new Matrix4f(poseStack.pose());
    }

    private static String asset(ResourceLocation location) { return "assets/" + location.getNamespace() + "/" + location.getPath(); }
}
