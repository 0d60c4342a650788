// Stand-in for Minecraft's ItemCooldowns: ticks left per item.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    /**
     * Holds the ticks left for each item, whereas Minecraft stores start and end ticks.
     */
    public final Map<Item, Integer> cooldowns = new HashMap<>();

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, ticks); }
    public void addCooldown(Item item, int ticks) { m_41524_(item, ticks); }
    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
