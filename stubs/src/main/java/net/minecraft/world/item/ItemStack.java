// Stand-in for Minecraft's ItemStack: item, count and tag, saved to and read from NBT by registry id.
package net.minecraft.world.item;

import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.*;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0), EMPTY = f_41583_;
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    /**
     * The capability tag is ignored, whereas Forge's stack reads capabilities from it.
     */
    public ItemStack(ItemLike item, int count, @Nullable CompoundTag capNBT) { this(item, count); }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.getString("id")));
        if (item == null || item == Items.AIR) return EMPTY;
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.contains("tag", Tag.TAG_COMPOUND)) stack.tag = nbt.getCompound("tag").copy();
        return stack;
    }
    public static ItemStack of(CompoundTag nbt) { return m_41712_(nbt); }
    public CompoundTag save(CompoundTag nbt) {
        nbt.putString("id", ForgeRegistries.ITEMS.getKey(getItem()).toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.put("tag", tag.copy());
        return nbt;
    }

    public Item m_41720_() { return item == null ? Items.AIR : item; }
    public Item getItem() { return m_41720_(); }
    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public int getCount() { return m_41613_(); }
    public void setCount(int count) { this.count = count; }
    public int m_41741_() { return getItem().maxStackSize; }
    public int getMaxStackSize() { return m_41741_(); }
    /** The host calls m_41774_; it reaches an override of shrink. */
    public void m_41774_(int amount) { shrink(amount); }
    public void shrink(int amount) { count -= amount; }
    public ItemStack m_41620_(int amount) {
        ItemStack split = copyWithCount(Math.min(amount, count));
        shrink(split.count);
        return split;
    }
    public ItemStack m_41777_() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) {
        if (m_41619_()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.copy();
        return copy;
    }

    public boolean m_150930_(Item item) { return getItem() == item; }
    public boolean is(Item item) { return m_150930_(item); }
    public boolean is(TagKey<Item> tag) { return !m_41619_() && tag.contains(ForgeRegistries.ITEMS.getKey(item)); }
    @Nullable public CompoundTag m_41783_() { return tag; }
    @Nullable public CompoundTag getTag() { return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }
    public void setTag(@Nullable CompoundTag tag) { m_41751_(tag); }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public int m_41779_() { return getItem().getUseDuration(this); }
    public Component m_41786_() { return Component.m_237115_(getItem().getDescriptionId()); }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return getItem().m_7203_(level, player, hand); }
    public boolean overrideStackedOnOther(Slot slot, ClickAction action, Player player) { return getItem().overrideStackedOnOther(this, slot, action, player); }
    public boolean overrideOtherStackedOnMe(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, access);
    }
    public String toString() { return m_41613_() + " " + getItem(); }
}
