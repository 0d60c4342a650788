// Stand-in for Minecraft's CrossbowItem: charge, load (projectiles kept on the stack), shoot. The mixin's targets keep their locals.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Properties properties) { super(properties); }
    public Predicate<ItemStack> m_6442_() { return ARROW_OR_FIREWORK; }
    public int getUseDuration(ItemStack stack) { return m_40939_(stack) + 3; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_40932_(stack)) {
            m_40887_(level, player, hand, stack, m_40871_(stack, Items.f_42688_) ? 1.6F : 3.15F, 1.0F);
            m_40884_(stack, false);
            return InteractionResultHolder.m_19096_(stack);
        }
        if (player.m_6298_(stack).m_41619_()) return InteractionResultHolder.fail(stack);
        player.startUsingItem(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        float power = Math.min(1.0F, (getUseDuration(stack) - timeLeft) / (float) m_40939_(stack));
        if (power >= 1.0F && !m_40932_(stack) && m_40859_(entity, stack)) {
            m_40884_(stack, true);
            // Minecraft picks a random pitch here and uses a hostile sound source for shooters
            // that are not players; this stub always plays at pitch 1.0 under PLAYERS.
            level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds each charged projectile's name alone, whereas Minecraft puts a projectile label
        // before the name.
        for (ItemStack projectile : getChargedProjectiles(stack)) tooltip.add(projectile.m_41786_());
    }

    public static int m_40939_(ItemStack stack) {
        int quickChargeLevel = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.QUICK_CHARGE, stack);
        return quickChargeLevel == 0 ? 25 : 25 - 5 * quickChargeLevel;
    }

    public static boolean m_40859_(LivingEntity shooter, ItemStack crossbow) {
        int multishot = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.f_44959_, crossbow);
        int count = multishot == 0 ? 1 : 3;
        boolean creative = shooter instanceof Player player && player.m_150110_().f_35937_;
        ItemStack ammo = shooter.m_6298_(crossbow);
        ItemStack copy = ammo.m_41777_();
        for (int k = 0; k < count; k++) {
            if (k > 0) ammo = copy.m_41777_();
            if (ammo.m_41619_() && creative) {
                ammo = new ItemStack(Items.ARROW);
                copy = ammo.m_41777_();
            }
            if (ammo.m_41619_()) return false;
            ItemStack loaded = creative || k > 0 ? ammo.m_41777_() : ammo.m_41620_(1);
            if (ammo.m_41619_() && shooter instanceof Player player) player.m_150109_().removeItem(ammo);
            CompoundTag tag = crossbow.m_41784_();
            ListTag projectiles = tag.getList("ChargedProjectiles", Tag.TAG_COMPOUND);
            projectiles.add(loaded.save(new CompoundTag()));
            tag.put("ChargedProjectiles", projectiles);
        }
        return true;
    }

    private static List<ItemStack> getChargedProjectiles(ItemStack crossbow) {
        List<ItemStack> projectiles = new ArrayList<>();
        if (crossbow.m_41783_() != null) for (Tag t : crossbow.m_41783_().getList("ChargedProjectiles", Tag.TAG_COMPOUND)) projectiles.add(ItemStack.of((CompoundTag) t));
        return projectiles;
    }

    public static boolean m_40871_(ItemStack crossbow, Item item) { return getChargedProjectiles(crossbow).stream().anyMatch(s -> s.m_150930_(item)); }
    public static boolean m_40932_(ItemStack stack) { return stack.m_41783_() != null && stack.m_41783_().m_128471_("Charged"); }
    public static void m_40884_(ItemStack stack, boolean charged) { stack.m_41784_().m_128379_("Charged", charged); }

    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        boolean creative = shooter instanceof Player player && player.m_150110_().f_35937_;
        // Every stored projectile leaves straight ahead at pitch 1.0. Minecraft spreads multishot
        // shots ten degrees to each side, varies their sound pitch and damages the crossbow.
        for (ItemStack ammo : getChargedProjectiles(crossbow)) m_40894_(level, shooter, hand, crossbow, ammo, 1.0F, creative, velocity, inaccuracy, 0.0F);
        crossbow.m_41784_().remove("ChargedProjectiles");
    }

    private static void m_40894_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, ItemStack ammo, float soundPitch, boolean creative, float velocity, float inaccuracy, float angle) {
        if (level.f_46443_) return;
        AbstractArrow arrow = m_40914_(level, shooter, crossbow, ammo);
        if (creative || angle != 0.0F) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        arrow.shootFromRotation(shooter, shooter.m_146909_(), shooter.m_146908_(), 0.0F, velocity, inaccuracy);
        level.addFreshEntity(arrow);
        level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 1.0F, soundPitch);
    }

    private static AbstractArrow m_40914_(Level level, LivingEntity shooter, ItemStack crossbow, ItemStack ammo) {
        ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.ARROW);
        // The projectile is always an arrow, even for a firework. Minecraft's crossbow fires
        // rockets as rocket entities and marks its arrows as critical, shot from a crossbow and
        // piercing.
        AbstractArrow abstractArrow = arrowItem.m_6394_(level, ammo, shooter);
        return abstractArrow;
    }
}
