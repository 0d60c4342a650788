/*
 * Defines a short-lived, non-collectable, GeckoLib-animated arrow. init configures it after the
 * AbstractArrow constructor has placed it, and m_8119_ counts lifeTime, which m_7380_ and m_7378_
 * save and restore under LifeTime. On an entity hit, m_5790_ marks the target as pierced and
 * damages it. Only if that damage lands does it add knockback, an optional effect and m_7761_.
 * Block hits remove the arrow at once.
 */
package net.elmevan.legendaryitems.entity

import it.unimi.dsi.fastutil.ints.IntOpenHashSet
import net.elmevan.legendaryitems.mixin.AbstractArrowAccessor
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.EntityHitResult
import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.core.animation.AnimatableManager
import software.bernie.geckolib.core.animation.AnimationController
import software.bernie.geckolib.core.animation.RawAnimation
import software.bernie.geckolib.core.`object`.PlayState
import software.bernie.geckolib.util.GeckoLibUtil
import kotlin.math.max

class CrimsonArrowEntity(
    entityType: EntityType<out AbstractArrow>,
    world: Level,
    x: Double = 0.0,
    y: Double = 0.0,
    z: Double = 0.0,
    ownerEntity: LivingEntity? = null,
    val affected: Boolean = false
) : AbstractArrow(entityType, x, y, z, world), GeoEntity {

    protected var lifeTime: Int = 0
    private val cache: AnimatableInstanceCache
    
    init {
        this.m_36735_(1)
        this.m_20225_(true)
        this.m_36781_(10.0)
        this.m_20242_(true)
        this.m_5602_(ownerEntity)
        this.f_36705_ = AbstractArrow.Pickup.DISALLOWED
        
        cache = GeckoLibUtil.createInstanceCache(this)
    }

    /**
     * Runs the base update first, then ends the arrow on its eighth call: the post-increment tests
     * the old count, so counts 0 to 6 pass and 7 triggers removal, while zero motion or either
     * collision flag ends it sooner.
     */
    override fun m_8119_() {
        super.m_8119_()
        // Compares the life time from before this tick's increment
        if (this.lifeTime++ >= 7 || this.m_20184_().m_82556_() <= 0.0 || f_19863_ || f_19862_) {
            this.m_146870_()
        }
    }

    override fun m_5790_(hitResult: EntityHitResult) {
        val targetEntity = hitResult.m_82443_()
        val ownerEntity = this.m_19749_()
        // The ignore set may still be null on the first hit, so it is created with capacity 5 and
        // stored back through the accessor before the target id is added.
        var piercingIgnoreEntityIds = (this as AbstractArrowAccessor).getPiercingIgnoreEntityIds()
        if (piercingIgnoreEntityIds == null) {
            piercingIgnoreEntityIds = IntOpenHashSet(5)
            (this as AbstractArrowAccessor).setPiercingIgnoreEntityIds(piercingIgnoreEntityIds)
        }
        piercingIgnoreEntityIds.add(targetEntity.m_19879_())
        
        // Without an owner the arrow serves as both direct source and attacker.
        val damageSource = if (ownerEntity == null) {
            this.m_269291_().m_269418_(this, this)
        } else {
            this.m_269291_().m_269418_(this, ownerEntity)
        }
        
        if (ownerEntity is LivingEntity) {
            ownerEntity.m_21335_(targetEntity)
        }
        
        if (targetEntity.m_6469_(damageSource, this.m_36789_().toFloat())) {
            // Entities of type f_20566_ take the damage but skip knockback, the effect and
            // m_7761_.
            if (targetEntity.m_6095_() == EntityType.f_20566_) {
                return
            }
            
            if (targetEntity is LivingEntity) {
                // Worked case: an attribute of 0.25 gives a factor of 0.75, and values of 1 or
                // more clamp to 0, so there is no push.
                val knockbackResistanceFactor = max(0.0, 1.0 - targetEntity.m_21133_(Attributes.f_22278_))
                // Keeps only the arrow's horizontal heading, normalised and scaled by m_150123_()
                // × 0.6 × factor; with m_150123_() = 1 and a factor of 0.75, the push has length
                // 0.45.
                val deltaMovement = this.m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(this.m_150123_() * 0.6 * knockbackResistanceFactor)
                
                // A zero vector occurs when the factor or m_150123_() is 0.
                if (deltaMovement.m_82556_() > 0.0) {
                    targetEntity.m_5997_(deltaMovement.f_82479_, 0.1, deltaMovement.f_82481_)
                }
                
                if (affected) {
                    // Applied only to arrows built with affected = true; it lasts 60 ticks at
                    // amplifier 3, with the ambient and particle flags off and the icon shown.
                    targetEntity.m_7292_(MobEffectInstance(MobEffects.f_19597_, 60, 3, false, false, true))
                }
                
                this.m_7761_(targetEntity)
            }
        }
    }

    /**
     * Keeps the base block-hit handling, then removes the arrow immediately.
     */
    override fun m_8060_(hitResult: BlockHitResult) {
        super.m_8060_(hitResult)
        this.m_146870_()
    }

    override fun m_7378_(tag: CompoundTag) {
        super.m_7378_(tag)
        this.lifeTime = tag.m_128451_("LifeTime")
    }

    override fun m_7380_(tag: CompoundTag) {
        super.m_7380_(tag)
        tag.m_128405_("LifeTime", this.lifeTime)
    }

    override fun m_6060_(): Boolean {
        return false
    }

    public override fun m_36796_(): Byte {
        return 100
    }

    override fun m_7941_(): ItemStack {
        return ItemStack.f_41583_
    }

    override fun registerControllers(registrarController: AnimatableManager.ControllerRegistrar) {
        // Loops the shared ANIMATION while the entity is moving and stops when it is not.
        registrarController.add(AnimationController<CrimsonArrowEntity>(this, "controller") { state ->
            if (state.isMoving()) {
                state.setAndContinue(ANIMATION)
            } else {
                PlayState.STOP
            }
        })
    }

    override fun getAnimatableInstanceCache(): AnimatableInstanceCache {
        return cache
    }

    companion object {
        private val ANIMATION = RawAnimation.begin().thenLoop("animation")
    }
}
