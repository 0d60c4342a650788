// Stand-in for Minecraft's ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /**
     * This stub has no clamping call.
     */
    float unclampedCall(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
