// Stand-in for Minecraft's ItemRenderer: records each item it is handed, with the pose at that moment.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.joml.*;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, int overlay, int poseDepth, Matrix4f pose) {}

    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        rendered.add(new Rendered(stack, context, overlay, poseStack.depth(), new Matrix4f(poseStack.pose())));
    }
}
