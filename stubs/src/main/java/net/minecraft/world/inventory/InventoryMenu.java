// Stand-in for Minecraft's player InventoryMenu: a click with the carried stack on a slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class InventoryMenu {
    private final Player player;
    private ItemStack carried = ItemStack.EMPTY;

    public InventoryMenu(Player player) { this.player = player; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    /** A PICKUP click: the items may take over first, else the carried stack and the slot swap. */
    public void clicked(int slotId, ClickAction action) {
        Slot slot = new Slot(player.m_150109_(), slotId);
        ItemStack inSlot = slot.getItem();
        SlotAccess access = new SlotAccess() {
            public ItemStack get() { return carried; }
            public boolean set(ItemStack stack) { carried = stack; return true; }
        };
        if (carried.overrideStackedOnOther(slot, action, player) || inSlot.overrideOtherStackedOnMe(carried, slot, action, player, access)) return;
        slot.set(carried);
        carried = inSlot;
    }
}
