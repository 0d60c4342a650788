// Stand-in for Minecraft's Player: inventory, abilities, cooldowns, projectile look-up, dropping, touching items.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) { super(EntityType.PLAYER, level); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public ItemStack m_21120_(InteractionHand hand) { return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : 40, stack); }

    public void m_8119_() {
        super.m_8119_();
        // Tests one point 0.9 above the feet against others' boxes grown by 1; Minecraft touches
        // whatever meets the player's box grown by 1, 0.5, 1.
        for (Entity e : List.copyOf(m_9236_().entities)) if (e != this && e.contains(position().add(0, 0.9, 0), 1)) e.playerTouch(this);
        inventory.tick();
        cooldowns.tick();
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem item)) return ItemStack.EMPTY;
        ItemStack held = ProjectileWeaponItem.getHeldProjectile(this, item.m_6442_());
        if (!held.m_41619_()) return ForgeHooks.getProjectile(this, weapon, held);
        for (int i = 0; i < inventory.m_6643_(); i++)
            if (item.m_6442_().test(inventory.m_8020_(i))) return ForgeHooks.getProjectile(this, weapon, inventory.m_8020_(i));
        return ForgeHooks.getProjectile(this, weapon, abilities.f_35937_ ? new ItemStack(Items.ARROW) : ItemStack.EMPTY);
    }

    /** Drops the selected stack, unless its item refuses. */
    public boolean drop() {
        ItemStack stack = inventory.getSelected();
        if (stack.m_41619_() || !stack.m_41720_().onDroppedByPlayer(stack, this)) return false;
        // Only empties the slot; Minecraft spawns the dropped stack as an item entity.
        inventory.m_6836_(inventory.selected, ItemStack.EMPTY);
        return true;
    }
}
