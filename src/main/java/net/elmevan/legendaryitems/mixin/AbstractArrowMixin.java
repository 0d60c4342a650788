/*
 * Ties server-side arrow hits to the Crescens crossbow progress kept in PlayerMixin. Both hit
 * hooks return early when the level's f_46443_ flag is set. They act only for arrows whose
 * m_19749_ is a Player and whose shadowed f_36701_ set is null or empty. An entity hit counts
 * toward the held Crescens crossbow's upgrade, or extends a held power crossbow's timer. A block
 * hit clears the hit count of every Crescens crossbow in the inventory. The damage-source swap
 * reads the persistent-data flag that CrossbowItemMixin.getArrow writes.
 */
package net.elmevan.legendaryitems.mixin;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.elmevan.legendaryitems.damage.ModDamageSources;
import net.elmevan.legendaryitems.damage.ModDamageTypes;
import net.elmevan.legendaryitems.item.CrescensCrossbowItem;
import net.elmevan.legendaryitems.item.ModItems;
import net.elmevan.legendaryitems.mixinexpander.IPlayerExpander;
import net.elmevan.legendaryitems.sounds.ModSoundEvents;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Debug(export = true)
@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin extends Projectile {

    @Nullable
    @Shadow private IntOpenHashSet f_36701_;

    protected AbstractArrowMixin(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void injectOnHitEntity(EntityHitResult hitResult, CallbackInfo callback) {
        if (this.m_9236_().f_46443_) {
            return;
        }

        if (this.m_19749_() instanceof Player playerOwner) {
            if (f_36701_ == null || f_36701_.isEmpty()) {
                // Only the two hands are checked, not the rest of the inventory. There is no
                // break, so a Crescens crossbow in each hand is incremented once per hit, main
                // hand first.
                InteractionHand[] hands = new InteractionHand[]{InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND};
                for (InteractionHand hand : hands) {
                    ItemStack stack = playerOwner.m_21120_(hand);

                    if (stack.m_150930_(ModItems.getCRESCENS_CROSSBOW().get())) {
                        // A false result from incrementHits restarts the owner's 240-tick
                        // hit-reset timer. A true result sets the pending-upgrade flag, and
                        // PlayerMixin's tick swaps the stack later.
                        if (!CrescensCrossbowItem.incrementHits(stack)) {
                            ((IPlayerExpander) playerOwner).resetTicksForResetCrescensCrossbowHits();
                        } else {
                            ((IPlayerExpander) playerOwner).setShouldUpgradeCrescensCrossbowStack();

                            this.m_9236_().m_5594_(null, playerOwner.m_20183_(), ModSoundEvents.INSTANCE.getCRESCENS_UPGRADE().get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        }
                    } else if (stack.m_150930_(ModItems.getCRESCENS_POWER_CROSSBOW().get())) {
                        ((IPlayerExpander) playerOwner).addPowerCrescensCrossbowTime();
                        // Adds 20 ticks to the owner's power-crossbow timer, which starts at 300,
                        // and calls m_5634_ with 2.0.
                        playerOwner.m_5634_(2.0F);
                    }
                }
            }
        }
    }

    /**
     * An arrow carrying the bypass flag, keyed as its writers key it, deals its damage through
     * ModDamageSources.arrowBypassInvulnerable in place of the usual arrow source.
     */
    @ModifyVariable(method = "onHitEntity", at = @At("STORE"))
    private DamageSource modifyOnHitEntityDamageSource(DamageSource source) {
        if (this.getPersistentData().m_128471_(ModDamageTypes.getArrowBypassInvulnerable().m_135782_().toString())) {
            return ModDamageSources.arrowBypassInvulnerable(this.m_9236_(), (AbstractArrow) (Object) this, this.m_19749_());
        }
        // Arrows without the flag keep the source that onHitEntity stored.
        return source;
    }

    @Inject(method = "onHitBlock", at = @At("HEAD"))
    private void injectOnHitBlock(BlockHitResult hitResult, CallbackInfo callback) {
        if (this.m_9236_().f_46443_) {
            return;
        }

        if (this.m_19749_() instanceof Player playerOwner) {
            if (f_36701_ == null || f_36701_.isEmpty()) {
                Inventory inv = playerOwner.m_150109_();

                // Unlike the entity hook, this scans every slot up to m_6643_. A block hit
                // therefore resets Crescens crossbows anywhere in the inventory, held or not.
                for (int slotId = 0; slotId < inv.m_6643_(); slotId++) {
                    ItemStack stack = inv.m_8020_(slotId);

                    if (stack.m_41720_() instanceof CrescensCrossbowItem) {
                        CrescensCrossbowItem.resetHits(stack);
                    }
                }
            }
        }
    }

}
