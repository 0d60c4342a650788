// Stand-in for Minecraft's Entity: position, rotation, motion, flags, persistent data.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, silent, invisible, shiftKeyDown;
    public boolean f_19862_, f_19863_;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return x; }
    public double getZ() { return z; }
    /**
     * Every type's eyes sit at 0.85 of its height here; Minecraft lets types differ, so a standing
     * player's eyes are at 1.62, not 1.53.
     */
    public double getEyeY() { return y + type.height * 0.85; }
    public double m_20208_(double scale) { return x + type.width * (2 * level.f_46441_.m_188500_() - 1) * scale; }
    public double m_20227_(double scale) { return y + type.height * scale; }
    public double m_20262_(double scale) { return z + type.width * (2 * level.f_46441_.m_188500_() - 1) * scale; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean m_6047_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_6060_() { return false; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() { removed = true; }
    public DamageSources m_269291_() { return level.damageSources(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_8119_() { tickCount++; }
    public void playerTouch(Player player) {}
    /** Whether a point lies in this entity's box grown by margin. */
    public boolean contains(Vec3 p, double margin) {
        return Math.abs(p.f_82479_ - x) <= type.width / 2 + margin && Math.abs(p.f_82481_ - z) <= type.width / 2 + margin
            && p.f_82480_ >= y - margin && p.f_82480_ <= y + type.height + margin;
    }
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    /**
     * Only the subclass hook writes data here; Minecraft's version first saves position, motion,
     * rotation, UUID and other base fields.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) { m_7380_(tag); return tag; }
    /**
     * Likewise reads only the subclass hook's data, not the base fields Minecraft restores.
     */
    public void load(CompoundTag tag) { m_7378_(tag); }
}
