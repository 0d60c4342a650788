// Stand-in for Minecraft's LivingEntity: health and the hurt cooldown, effects, attributes, hands, item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private float health = 20;
    public int invulnerableTime;
    private DamageSource lastDamageSource;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.EMPTY; }

    /**
     * Sums modifiers from the two held items over the attribute's default; Minecraft starts from
     * the entity's base value, adds all equipment and effects, and clamps to the attribute's
     * range.
     */
    public double m_21133_(Attribute attribute) {
        double add = 0, base = 1, total = 1;
        for (EquipmentSlot slot : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND))
            for (AttributeModifier m : m_21120_(slot == EquipmentSlot.MAINHAND ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND).m_41720_().m_7167_(slot).get(attribute))
                switch (m.operation) {
                    case ADDITION -> add += m.amount;
                    case MULTIPLY_BASE -> base += m.amount;
                    case MULTIPLY_TOTAL -> total *= 1 + m.amount;
                }
        return (attribute.defaultValue + add) * base * total;
    }

    public boolean m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean addEffect(MobEffectInstance effect) { return m_7292_(effect); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    public void m_5634_(float amount) { health = Math.min(health + amount, 20); }
    public void m_21335_(Entity target) {}
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || health <= 0) return false;
        // Blocks any hit during the cooldown; Minecraft still deals the part of a larger hit that
        // exceeds the last one.
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) return false;
        invulnerableTime = 20;
        lastDamageSource = source;
        health -= amount;
        // Removed at once and a cancelled death event is ignored; Minecraft honours cancellation
        // and removes the body 20 ticks later.
        if (health <= 0) {
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            m_146870_();
        }
        return true;
    }

    public void startUsingItem(InteractionHand hand) { useItem = m_21120_(hand); useItemRemaining = useItem.m_41779_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public void releaseUsingItem() {
        ItemStack stack = useItem;
        useItem = ItemStack.EMPTY;
        if (!stack.m_41619_()) stack.m_41720_().releaseUsing(stack, m_9236_(), this, useItemRemaining);
    }

    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        effects.values().removeIf(e -> !e.tick());
        if (m_6117_()) useItemRemaining--;
    }

    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
}
