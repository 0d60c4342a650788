// Stand-in for Minecraft's EnchantmentHelper: enchantments kept in the stack's "Enchantments" tag.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        // Reads a compound that maps each id to a level, whereas Minecraft stores a list of
        // compounds with id and lvl keys.
        CompoundTag tag = stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_().getCompound("Enchantments");
        for (String id : tag.getAllKeys()) enchantments.put(Enchantment.BY_ID.get(id), tag.m_128451_(id));
        return enchantments;
    }
    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) { return m_44831_(stack).getOrDefault(enchantment, 0); }
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        enchantments.forEach((e, level) -> tag.m_128405_(e.id, level));
        stack.m_41784_().put("Enchantments", tag);
    }
}
