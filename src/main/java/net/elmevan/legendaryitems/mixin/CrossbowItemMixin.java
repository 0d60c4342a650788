/*
 * Changes vanilla crossbow handling for auto-reloading stacks and for the two Crescens crossbows.
 * Auto-reloading stacks fire and reload through use, and they get a gold tooltip line and extra
 * charge time. The head inject on tryLoadProjectiles must run before the two variable modifiers,
 * because they read the crossbow stack from tempCrossbowStack. Power crossbow arrows are flagged
 * in getArrow for AbstractArrowMixin's damage-source swap, and they get their own shoot sound.
 */
package net.elmevan.legendaryitems.mixin;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.elmevan.legendaryitems.damage.ModDamageTypes;
import net.elmevan.legendaryitems.item.CrescensCrossbowItem;
import net.elmevan.legendaryitems.item.CrescensPowerCrossbowItem;
import net.elmevan.legendaryitems.item.ModItems;
import net.elmevan.legendaryitems.nbt.CrossbowNbtUtil;
import net.elmevan.legendaryitems.sounds.ModSoundEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(CrossbowItem.class)
public class CrossbowItemMixin {

    // Crossbow stack captured at the start of tryLoadProjectiles for the variable modifiers below,
    // one per thread, as the client and the integrated server load crossbows at the same time
    private static final ThreadLocal<ItemStack> tempCrossbowStack = new ThreadLocal<>();

    /**
     * Takes over use only for auto-reloading stacks, since setting the return value cancels the
     * vanilla method. When neither branch matches, nothing is set and vanilla use runs as usual.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void injectUse(Level world, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callback) {
        ItemStack stack = player.m_21120_(hand);
        if (CrossbowNbtUtil.isAutoReloading(stack)) {
            if (CrossbowItem.m_40932_(stack)) {
                // Speed is 1.6 when m_40871_ finds Items.f_42688_ on the stack and 3.15 otherwise.
                // Afterwards m_40884_ gets false and m_41524_ gets the item with the value from
                // m_40939_.
                CrossbowItem.m_40887_(world, player, hand, stack, CrossbowItem.m_40871_(stack, Items.f_42688_) ? 1.6F : 3.15F, 1.0F);
                CrossbowItem.m_40884_(stack, false);
                player.m_36335_().m_41524_(stack.m_41720_(), CrossbowItem.m_40939_(stack));
                callback.setReturnValue(InteractionResultHolder.m_19096_(stack));
            } else if (!player.m_6298_(stack).m_41619_() && CrossbowItem.m_40859_(player, stack)) {
                CrossbowItem.m_40884_(stack, true);
                // Pitch is 1/(r*0.5+1)+0.2, where r comes from m_188501_. For example, r = 0.5
                // gives 1/1.25+0.2 = 1.0.
                world.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0F, 1.0F / (world.m_213780_().m_188501_() * 0.5F + 1.0F) + 0.2F);
                callback.setReturnValue(InteractionResultHolder.m_19096_(stack));
            }
        }
    }

    @Inject(method = "appendHoverText", at = @At("HEAD"))
    private void injectAppendHoverText(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag, CallbackInfo callback) {
        if (CrossbowNbtUtil.isAutoReloading(stack)) {
            tooltip.add(Component.m_237115_("tooltip.crossbow.auto_reloading").m_130940_(ChatFormatting.GOLD));
        }
    }

    @Inject(method = "tryLoadProjectiles", at = @At("HEAD"))
    private static void tryLoadProjectiles(LivingEntity livingEntity, ItemStack crossbowStack, CallbackInfoReturnable<Boolean> callback) {
        tempCrossbowStack.set(crossbowStack);
    }

    /**
     * Forces the first boolean local stored in tryLoadProjectiles to true for the power crossbow.
     * get() returns the stack that the head inject just stored on this thread.
     */
    @ModifyVariable(method = "tryLoadProjectiles", at = @At("STORE"), ordinal = 0)
    private static boolean tryLoadProjectiles(boolean flag) {
        return flag || tempCrossbowStack.get().m_41720_() instanceof CrescensPowerCrossbowItem;
    }

    /**
     * Replaces the second int local stored in tryLoadProjectiles with 1 for the power crossbow,
     * whatever vanilla computed.
     */
    @ModifyVariable(method = "tryLoadProjectiles", at = @At("STORE"), ordinal = 1)
    private static int tryLoadProjectiles(int enchAmmo) {
        return tempCrossbowStack.get().m_41720_() instanceof CrescensPowerCrossbowItem ? 1 : enchAmmo;
    }

    /**
     * Captures getArrow's locals at return. With CAPTURE_FAILEXCEPTION, a mismatch between these
     * parameters and the real locals throws when the mixin is applied.
     */
    @Inject(method = "getArrow", at = @At("RETURN"), locals = LocalCapture.CAPTURE_FAILEXCEPTION)
    private static void getArrow(Level world, LivingEntity shooter, ItemStack crossbowStack, ItemStack ammoStack, CallbackInfoReturnable<AbstractArrow> callback, ArrowItem arrowItem, AbstractArrow abstractArrow) {
        if (crossbowStack.m_41720_() instanceof CrescensPowerCrossbowItem) {
            // The key is the bypass damage type's location string, the same key
            // modifyOnHitEntityDamageSource checks. The arrow also gets 3 added to its m_36789_
            // value and CREATIVE_ONLY pickup.
            abstractArrow.getPersistentData().m_128379_(ModDamageTypes.getArrowBypassInvulnerable().m_135782_().toString(), true);
            abstractArrow.m_36781_(abstractArrow.m_36789_() + 3);
            abstractArrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        }
    }

    @Inject(method = "shootProjectile", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;playSound(Lnet/minecraft/world/entity/player/Player;DDDLnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V"), cancellable = true)
    private static void injectShootProjectileBeforePlaySound(Level world, LivingEntity shooter, InteractionHand hand, ItemStack crossbowStack, ItemStack ammoStack, float soundPitch, boolean isCreativeMode, float velocity, float inaccuracy, float projectileAngle, CallbackInfo callback) {
        if (crossbowStack.m_41720_() instanceof CrescensPowerCrossbowItem) {
            world.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), ModSoundEvents.INSTANCE.getCRESCENS_POWER_SHOOT().get(), SoundSource.PLAYERS, 0.8F, soundPitch);
            // Cancelling at this call returns from shootProjectile right there. For the power
            // crossbow, the vanilla sound and every statement after it in shootProjectile are
            // skipped.
            callback.cancel();
        }
    }

    /**
     * Adjusts vanilla charge ticks in three steps. First, auto-reloading adds 25. Next, the power
     * crossbow takes off 10 if auto-reloading, or 5 if the total is still above 10. Last, a
     * Crescens crossbow with the reloading-boost tag flag is multiplied by 0.7 and rounded up.
     * From 25 ticks: auto power gives 40, plain power gives 20, and boosted auto Crescens gives
     * ceil(50×0.7) = 35.
     */
    @Inject(method = "getChargeDuration", at = @At("RETURN"), cancellable = true, locals = LocalCapture.CAPTURE_FAILEXCEPTION)
    private static void injectGetChargeDuration(ItemStack pCrossbowStack, CallbackInfoReturnable<Integer> callback, int quickChargeLevel) {
        int reloadingTicks = callback.getReturnValue();
        int resultReloadingTicks = reloadingTicks;

        boolean autoReloading = CrossbowNbtUtil.isAutoReloading(pCrossbowStack);
        if (autoReloading) resultReloadingTicks += 25;

        if (pCrossbowStack.m_150930_(ModItems.getCRESCENS_POWER_CROSSBOW().get())) {
            if (autoReloading) {
                resultReloadingTicks -= 10;
            } else {
                resultReloadingTicks -= resultReloadingTicks > 10 ? 5 : 0;
            }
        }

        if (pCrossbowStack.m_150930_(ModItems.getCRESCENS_CROSSBOW().get()) && pCrossbowStack.m_41784_().m_128471_(CrescensCrossbowItem.NBT_CRESCENS_RELOADING_BOOST_NAME)) {
            resultReloadingTicks = (int) Math.ceil(resultReloadingTicks * 0.7F);
        }

        // The value is replaced only when a rule changed it, and it is clamped at 0.
        if (resultReloadingTicks != reloadingTicks) {
            callback.setReturnValue(Math.max(resultReloadingTicks, 0));
        }
    }

}
