// Stand-in for Minecraft's Items: the vanilla items the mod and its jobs meet.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().m_41487_(1)));
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().m_41487_(1)));
    /**
     * Registered as a plain Item, whereas Minecraft uses a firework rocket item class.
     */
    public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
