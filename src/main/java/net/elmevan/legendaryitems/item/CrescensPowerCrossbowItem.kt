package net.elmevan.legendaryitems.item

import com.google.common.collect.ImmutableMultimap
import com.google.common.collect.Multimap
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.ibs.spells.ModSpells
import net.elmevan.legendaryitems.particle.ModParticleTypes
import java.util.UUID

/**
 * Power variant of the Crescens crossbow. It only lasts while held, because leaving the hand swaps
 * the slot back to the base stack.
 */
class CrescensPowerCrossbowItem(properties: Properties): CrescensCrossbowItem(properties) {

    /**
     * getSpells returns this same array on every call, so all stacks of this item share it.
     */
    private val spells: Array<SpellCustomData> = arrayOf(
        SpellCustomData(ModSpells.SUPER_CHARGE, 2),
        SpellCustomData(ModSpells.SENTENCE, 2)
    )
    override fun getSpells(): Array<SpellCustomData> = spells


    /**
     * Called each tick as long the item is on a player inventory.
     *
     * @see Item.m_6883_
     *
     */
    override fun m_6883_(stack: ItemStack, world: Level, entity: Entity, slotId: Int, selected: Boolean) {
        super.m_6883_(stack, world, entity, slotId, selected)
        if (entity is Player) {
            val holdsInHand = this.isInHand(entity)
            // Particles spawn only on the side where world.f_46443_ holds, while holdsInHand is true
            // and m_20145_ is false. Height is randomised by a factor up to 0.75, with an upward
            // velocity of 0.025.
            if (world.f_46443_) { if (holdsInHand && !entity.m_20145_()) world.m_7106_(ModParticleTypes.CRIMSON.get(), entity.m_20208_(1.725), entity.m_20227_(world.f_46441_.m_188500_() * 0.75), entity.m_20262_(1.725), 0.0, .025, 0.0) }
        }
    }

    /**
     * Called when item's stack is switched. Downgrades the stack to the base crossbow once it leaves the hand.
     *
     */
    override fun onStackSwitched(stack: ItemStack, player: Player, slotId: Int, inHand: Boolean) {
        // Any switch out of the hand puts the result of downgradeToBase into the slot, so the
        // power state never persists outside the hand.
        if (!inHand) player.m_150109_().m_6836_(slotId, CrescensCrossbowItem.downgradeToBase(stack))
    }

    /*
    * Attributes that the item gives to the player while it is held in hand
    */
    private val defaultAttributeModifiers: Multimap<Attribute, AttributeModifier>
    /**
     * One shared empty map for non-hand slots, so no map is built per call.
     */
    private val emptyAttributeModifiers = ImmutableMultimap.of<Attribute, AttributeModifier>()

    /**
     * The modifier UUID is random and made once per item instance, so it changes each time the
     * game starts.
     */
    init {
        val attributeBuilder = ImmutableMultimap.Builder<Attribute, AttributeModifier>()
        attributeBuilder
            .put(
                Attributes.f_22279_,
                AttributeModifier(UUID.randomUUID(), "Crossbow modifier", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL)
            )
        defaultAttributeModifiers = attributeBuilder.build()
    }

    /**
     * HAND covers both main hand and off hand. Armor slots get the empty map.
     */
    @Deprecated("Has no alternative in current Forge version")
    override fun m_7167_(slot: EquipmentSlot): Multimap<Attribute, AttributeModifier> =
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) defaultAttributeModifiers else emptyAttributeModifiers


    /**
     * Allows to insert extra information to item tooltip.
     *
     */
    override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        // Added before super runs, so the infinity line appears above the base crossbow's lines.
        val component = Component.m_237115_("enchantment.minecraft.infinity")
        tooltip.add(component.m_130940_(ChatFormatting.GRAY))
        super.m_7373_(stack, world, tooltip, flag)
    }

}
