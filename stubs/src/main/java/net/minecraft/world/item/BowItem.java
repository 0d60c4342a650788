// Stand-in for Minecraft's BowItem: draw, then shoot the player's projectile on release.
package net.minecraft.world.item;

import java.util.function.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties properties) { super(properties); }
    public Predicate<ItemStack> m_6442_() { return f_43005_; }
    public int getUseDuration(ItemStack stack) { return 72000; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        if (!player.m_150110_().f_35937_ && player.m_6298_(bow).m_41619_()) return InteractionResultHolder.fail(bow);
        player.startUsingItem(hand);
        return InteractionResultHolder.m_19096_(bow);
    }

    public void releaseUsing(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean creative = player.m_150110_().f_35937_;
        ItemStack ammo = player.m_6298_(bow);
        float t = (getUseDuration(bow) - timeLeft) / 20.0F, power = Math.min((t * t + t * 2) / 3, 1);
        if (ammo.m_41619_() && !creative || power < 0.1F) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.ARROW);
        if (!level.f_46443_) {
            ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.ARROW);
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
            // No full-draw critical flag, enchantments, bow damage, sound or loose event here,
            // unlike Minecraft's bow.
            arrow.shootFromRotation(player, player.m_146909_(), player.m_146908_(), 0, power * 3, 1);
            if (creative) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            level.addFreshEntity(arrow);
        }
        if (!creative) {
            ammo.m_41774_(1);
            if (ammo.m_41619_()) player.m_150109_().removeItem(ammo);
        }
    }
}
