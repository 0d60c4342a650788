// Stand-in for Minecraft's ArrowItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.*;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) { super(properties); }
    /**
     * Unlike Minecraft, the stack's effects are not copied.
     */
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return new Arrow(level, shooter); }
}
