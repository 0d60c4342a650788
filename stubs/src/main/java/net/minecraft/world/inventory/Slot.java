// Stand-in for Minecraft's container Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Slot {
    private final Container container;
    private final int index;

    public Slot(Container container, int index) { this.container = container; this.index = index; }
    public ItemStack getItem() { return container.m_8020_(index); }
    /**
     * Unlike Minecraft, does not call setChanged afterwards.
     */
    public void set(ItemStack stack) { container.m_6836_(index, stack); }
}
