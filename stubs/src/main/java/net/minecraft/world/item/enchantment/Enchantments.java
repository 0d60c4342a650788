// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44959_ = new Enchantment("multishot");
    public static final Enchantment QUICK_CHARGE = new Enchantment("quick_charge");
}
