// Stand-in for Minecraft's Item with the Forge additions the mod overrides.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.*;
import javax.annotation.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class Item implements ItemLike {
    final int maxStackSize;

    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }
    public Item m_5456_() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    /** The host calls m_7203_; it reaches an override of use too. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public int getUseDuration(ItemStack stack) { return 0; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slot, int selected) { m_6883_(stack, level, player, slot, slot == selected); }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public boolean m_8120_(ItemStack stack) { return false; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    /**
     * Accepts every enchantment, whereas Forge's default asks the enchantment's category whether
     * it fits the item.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return true; }
    public boolean onDroppedByPlayer(ItemStack stack, Player player) { return true; }
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) { return false; }
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) { return false; }
    /**
     * Gives the full namespaced id, whereas Minecraft returns only the path.
     */
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties stacksTo(int size) { return m_41487_(size); }
    }
}
