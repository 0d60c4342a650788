// Stand-in for Forge's ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.event.entity.living.*;

public final class ForgeHooks {
    public static ItemStack getProjectile(LivingEntity entity, ItemStack weapon, ItemStack ammo) {
        LivingGetProjectileEvent event = new LivingGetProjectileEvent(entity, weapon, ammo);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getProjectileItemStack();
    }
}
