// Stand-in for Minecraft's AbstractArrow: straight-line flight with drag and gravity, entity and block hits, piercing, pick-up.
package net.minecraft.world.entity.projectile;

import it.unimi.dsi.fastutil.ints.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public Pickup f_36705_ = Pickup.DISALLOWED;
    @Nullable private IntOpenHashSet f_36701_;
    private double baseDamage = 2.0;
    private int knockback;
    protected boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); setPos(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public void m_36735_(int knockback) { this.knockback = knockback; }
    public int m_150123_() { return knockback; }
    /**
     * Always 0 here, unlike Minecraft, where each arrow stores its own value, so the branches
     * testing it above 0 never run.
     */
    public byte m_36796_() { return 0; }
    protected abstract ItemStack m_7941_();
    protected void m_7761_(LivingEntity target) {}

    public void m_8119_() {
        super.m_8119_();
        // A grounded arrow stays forever here; Minecraft removes it after 1200 ticks and frees it
        // when its block goes.
        if (inGround) return;
        Vec3 from = position(), motion = m_20184_();
        int steps = (int) Math.ceil(motion.length() / 0.1) + 1;
        for (int i = 0; i <= steps && !isRemoved() && !inGround; i++) {
            Vec3 p = from.add(motion.m_82490_((double) i / steps));
            Entity target = m_9236_().entities.stream().filter(e -> e != this && e != m_19749_() && e instanceof LivingEntity && !e.isRemoved()
                && (f_36701_ == null || !f_36701_.contains(e.m_19879_())) && e.contains(p, 0.3)).findFirst().orElse(null);
            BlockPos block = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            if (target != null) m_5790_(new EntityHitResult(target, p));
            else if (m_9236_().solidBlocks.contains(block)) m_8060_(new BlockHitResult(p, block));
            else continue;
            break;
        }
        if (!inGround) {
            Vec3 to = from.add(motion);
            setPos(to.f_82479_, to.f_82480_, to.f_82481_);
            Vec3 slowed = m_20184_().m_82490_(0.99);
            setDeltaMovement(isNoGravity() ? slowed : slowed.add(0, -0.05, 0));
        }
    }

    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // No critical bonus, knockback or fire here; Minecraft adds a random critical boost and
        // pushes the target by the stored knockback.
        int damage = (int) Math.ceil(m_20184_().length() * baseDamage);
        if (m_36796_() > 0) {
            if (f_36701_ == null) f_36701_ = new IntOpenHashSet(5);
            f_36701_.add(target.m_19879_());
        }
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity living) living.m_21335_(target);
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living) m_7761_(living);
            if (m_36796_() <= 0) m_146870_();
        } else {
            setDeltaMovement(m_20184_().m_82490_(-0.1));
        }
    }

    protected void m_8060_(BlockHitResult hit) {
        setPos(hit.getLocation().f_82479_, hit.getLocation().f_82480_, hit.getLocation().f_82481_);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }

    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || !inGround) return;
        if (f_36705_ == Pickup.ALLOWED ? player.m_150109_().m_36054_(m_7941_()) : f_36705_ == Pickup.CREATIVE_ONLY && player.m_150110_().f_35937_) m_146870_();
    }

    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
}
