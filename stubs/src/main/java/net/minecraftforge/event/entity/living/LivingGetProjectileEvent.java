// Stand-in for Forge's LivingGetProjectileEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class LivingGetProjectileEvent extends LivingEvent {
    /**
     * The weapon has no getter here, unlike Forge's getProjectileWeaponItemStack.
     */
    private final ItemStack weapon;
    private ItemStack projectile;

    public LivingGetProjectileEvent(LivingEntity entity, ItemStack weapon, ItemStack projectile) { super(entity); this.weapon = weapon; this.projectile = projectile; }
    public ItemStack getProjectileItemStack() { return projectile; }
    public void setProjectileItemStack(ItemStack projectile) { this.projectile = projectile; }
}
