/*
 * Lets code outside AbstractArrow read and replace the arrow's private piercing-ignore set of
 * entity ids, using Mixin-generated accessors.
 */
package net.elmevan.legendaryitems.mixin;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import net.minecraft.world.entity.projectile.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractArrow.class)
public interface AbstractArrowAccessor {

    @Accessor
    IntOpenHashSet getPiercingIgnoreEntityIds();

    @Accessor
    void setPiercingIgnoreEntityIds(IntOpenHashSet ids);

}
