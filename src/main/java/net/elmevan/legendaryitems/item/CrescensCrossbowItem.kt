/*
 * Implements a crossbow carrying two level-1 preset spells, whose stack tag records whether it is
 * held, whether the holder has the reloading boost effect, and a hit counter. m_6883_ keeps the
 * held and boost flags in step on each call and, through onStackSwitched, clears the counter when
 * the crossbow leaves both hands; dropping it clears the counter too. Static helpers run the
 * counter and swap a stack between the base and power items, carrying its tag over and rebuilding
 * the spell container. Enchanting is limited to Enchantments.f_44959_.
 */
package net.elmevan.legendaryitems.item

import io.redspace.ironsspellbooks.registries.MobEffectRegistry

import java.util.function.Predicate

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.enchantment.Enchantment
import net.minecraft.world.item.enchantment.EnchantmentHelper
import net.minecraft.world.item.enchantment.Enchantments
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.effect.ModMobEffects
import net.elmevan.legendaryitems.ibs.spells.ModSpells

open class CrescensCrossbowItem(properties: Properties) : AbstractCrossbowSpellItem(properties) {

    private val spells = arrayOf(
        SpellCustomData(ModSpells.SUPER_CHARGE, 1),
        SpellCustomData(ModSpells.SENTENCE, 1)
    )

    override fun getSpells(): Array<SpellCustomData> {
        return spells
    }

    /**
     * This runs once per change of held state, before the new state is stored, and leaving both
     * hands resets Hits.
     */
    protected open fun onStackSwitched(stack: ItemStack, player: Player, slotId: Int, inHand: Boolean) {
        if (!inHand) {
            resetHits(stack)
        }
    }

    override fun m_6883_(stack: ItemStack, world: Level, entity: Entity, slotId: Int, selected: Boolean) {
        if (entity is Player) {
            val tag = getOrCreateTag(stack)

            if (tag != null) {
                // Track whether the crossbow is held and react when that changes
                val holdsInHand = isInHand(entity)
                val prevHoldsInHand: Boolean = tag.m_128471_(NBT_IN_HAND_NAME)

                // Comparing against the stored flag makes onStackSwitched fire once per transition
                // rather than on every call.
                if (holdsInHand != prevHoldsInHand) {
                    onStackSwitched(stack, entity, slotId, holdsInHand)
                    tag.m_128379_(NBT_IN_HAND_NAME, holdsInHand)
                }

                val isInCrescensReloadingBoost = entity.m_21023_(ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get())
                val prevCrescensReloading = tag.m_128471_(NBT_CRESCENS_RELOADING_BOOST_NAME)

                // The flag is written only when the effect state changes, so calls with no change
                // leave the tag untouched.
                if (isInCrescensReloadingBoost != prevCrescensReloading) {
                    tag.m_128379_(NBT_CRESCENS_RELOADING_BOOST_NAME, isInCrescensReloadingBoost)
                }
            }
        }
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val result = super.m_7203_(world, player, hand)

        // Only a CONSUME result from the parent passes TRUE_INVISIBILITY to the player's m_21195_,
        // and the result is returned as is in every case.
        if (result.m_19089_() == InteractionResult.CONSUME) {
            player.m_21195_(MobEffectRegistry.TRUE_INVISIBILITY.get())
        }
        return result
    }

    override fun onDroppedByPlayer(stack: ItemStack, player: Player): Boolean {
        if (stack.m_41720_() is CrescensCrossbowItem) {
            resetHits(stack)
        }
        return super.onDroppedByPlayer(stack, player)
    }

    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean {
        val enchantments = EnchantmentHelper.m_44831_(book)
        // Any enchantment other than f_44959_ on the book rejects it, so a book holding f_44959_
        // plus one more fails, while a book with no enchantments goes on to super.
        for (enchantment in enchantments.keys) {
            if (enchantment != Enchantments.f_44959_) {
                return false
            }
        }
        return super.isBookEnchantable(stack, book)
    }

    override fun canApplyAtEnchantingTable(stack: ItemStack, enchantment: Enchantment): Boolean {
        if (enchantment != Enchantments.f_44959_) {
            return false
        }
        return super.canApplyAtEnchantingTable(stack, enchantment)
    }

    /**
     * This matches by item rather than by this exact stack, checking the stacks returned by
     * m_21205_ and m_21206_.
     */
    protected fun isInHand(player: Player): Boolean {
        return player.m_21205_().m_150930_(this) || player.m_21206_().m_150930_(this)
    }

    override fun m_8120_(stack: ItemStack): Boolean {
        return true
    }

    override fun m_6442_(): Predicate<ItemStack> {
        return CrossbowItem.f_43005_
    }

    companion object {
        const val NBT_IN_HAND_NAME = "InHand"
        const val NBT_CRESCENS_RELOADING_BOOST_NAME = "IsCrescensReloadingBoost"
        const val NBT_HITS_NAME = "Hits"

        @JvmStatic
        fun incrementHits(stack: ItemStack): Boolean {
            val tag = getOrCreateTag(stack) ?: return false

            // The stored byte is read and one is added, and reaching 5 wraps to 0 and returns
            // true. For example, from 4 the value becomes 5, is stored as 0 and returns true; from
            // 2 it stores 3 and returns false.
            var hits = (tag.m_128445_(NBT_HITS_NAME) + 1).toByte()
            var counterReset = false
            if (hits >= 5) {
                hits = 0
                counterReset = true
            }
            tag.m_128344_(NBT_HITS_NAME, hits)
            return counterReset
        }

        @JvmStatic
        fun resetHits(stack: ItemStack) {
            val tag = getOrCreateTag(stack) ?: return
            tag.m_128344_(NBT_HITS_NAME, 0)
        }

        @JvmStatic
        fun getHits(stack: ItemStack): Byte {
            // -1 marks a stack of another item and differs from any counter value this class
            // stores.
            val tag = getOrCreateTag(stack) ?: return -1
            return tag.m_128445_(NBT_HITS_NAME)
        }

        @JvmStatic
        fun getOrCreateTag(stack: ItemStack): CompoundTag? {
            if (!isValidStack(stack)) {
                return null
            }
            if (stack.m_41783_() == null) {
                initTag(stack)
            }
            return stack.m_41783_()
        }

        @JvmStatic
        fun upgradeToPowerful(stack: ItemStack): ItemStack {
            if (!isValidStack(stack)) {
                // An invalid input yields ItemStack.f_41583_ instead of a new stack.
                return ItemStack.f_41583_
            }
            val powerItem = ModItems.CRESCENS_POWER_CROSSBOW.get()
            // The new stack takes the old count and tag, and the container is then rebuilt so that
            // it matches the new item's preset rather than the one carried in the tag. The is
            // check lets the registry value be used as an AbstractCrossbowSpellItem.
            val powerStack = ItemStack(powerItem, stack.m_41613_())
            powerStack.m_41751_(stack.m_41783_())

            if (powerItem is AbstractCrossbowSpellItem) {
                powerItem.forceInitSpellContainer(powerStack)
            }
            return powerStack
        }

        @JvmStatic
        fun downgradeToBase(stack: ItemStack): ItemStack {
            if (!isValidStack(stack)) {
                return ItemStack.f_41583_
            }
            val baseItem = ModItems.CRESCENS_CROSSBOW.get()
            // This mirrors upgradeToPowerful, with CRESCENS_CROSSBOW as the target.
            val baseStack = ItemStack(baseItem, stack.m_41613_())
            baseStack.m_41751_(stack.m_41783_())

            if (baseItem is AbstractCrossbowSpellItem) {
                baseItem.forceInitSpellContainer(baseStack)
            }
            return baseStack
        }

        private fun initTag(stack: ItemStack) {
            val tag = CompoundTag()
            tag.m_128344_(NBT_HITS_NAME, 0)
            stack.m_41751_(tag)
        }

        private fun isValidStack(stack: ItemStack): Boolean {
            // Subclass items also pass, because the check is an is test.
            return stack.m_41720_() is CrescensCrossbowItem
        }
    }
}
