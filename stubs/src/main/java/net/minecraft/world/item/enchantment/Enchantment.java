// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.*;

public class Enchantment {
    static final Map<String, Enchantment> BY_ID = new HashMap<>();
    final String id;

    Enchantment(String id) { this.id = id; BY_ID.put(id, this); }
}
