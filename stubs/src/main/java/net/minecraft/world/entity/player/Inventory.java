// Stand-in for Minecraft's player Inventory: 36 slots, 4 armour slots and the off hand at 40.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory(Player player) { f_35978_ = player; Arrays.fill(items, ItemStack.EMPTY); }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    public ItemStack getSelected() { return items[selected]; }
    public void removeItem(ItemStack stack) { for (int i = 0; i < items.length; i++) if (items[i] == stack) items[i] = ItemStack.EMPTY; }
    public boolean m_36054_(ItemStack stack) { return m_36040_(-1, stack); }

    /**
     * slot is ignored here; Minecraft tries the selected slot and off hand first when they can
     * stack.
     */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = items[i];
            if (!s.m_41619_() && s.m_150930_(stack.m_41720_()) && Objects.equals(s.m_41783_(), stack.m_41783_())) {
                int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.setCount(s.m_41613_() + n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                // Whole remainder goes into one slot; Minecraft caps it at the stack limit.
                items[i] = stack.m_41777_();
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

    public void tick() {
        for (int i = 0; i < items.length; i++)
            if (!items[i].m_41619_()) items[i].m_41720_().onInventoryTick(items[i], f_35978_.m_9236_(), f_35978_, i, selected);
    }
}
