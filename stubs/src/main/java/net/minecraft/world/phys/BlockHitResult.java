// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    /**
     * Discards the block position, which Minecraft's class keeps.
     */
    public BlockHitResult(Vec3 location, BlockPos pos) { super(location); }
}
