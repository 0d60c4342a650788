/*
 * Gives crossbow items a fixed spell container filled from the subclass's getSpells preset.
 * initializeSpellContainer creates the container only when it is absent, and onInventoryTick
 * rebuilds it when it is absent or when its maxSpellCount no longer equals the preset length.
 * forceInitSpellContainer always overwrites whatever container the stack holds.
 */
package net.elmevan.legendaryitems.item

import io.redspace.ironsspellbooks.api.spells.AbstractSpell
import io.redspace.ironsspellbooks.api.spells.IPresetSpellContainer
import io.redspace.ironsspellbooks.api.spells.ISpellContainer
import io.redspace.ironsspellbooks.item.UniqueItem

import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.registries.RegistryObject

abstract class AbstractCrossbowSpellItem(properties: Properties) : CrossbowItem(properties), IPresetSpellContainer, UniqueItem {
    /**
     * locked defaults to false and is handed straight to addSpell along with the spell and its
     * level.
     */
    protected data class SpellCustomData(val spell: RegistryObject<AbstractSpell>, val spellLevel: Int, val locked: Boolean = false)

    protected abstract fun getSpells(): Array<SpellCustomData>

    /**
     * A null stack is ignored, and an existing container is left as it is, so spells already saved
     * on the stack are not replaced.
     */
    override fun initializeSpellContainer(stack: ItemStack?) {
        if (stack == null) {
            return
        }

        if (!ISpellContainer.isSpellContainer(stack)) {
            forceInitSpellContainer(stack)
        }
    }

    override fun onInventoryTick(stack: ItemStack, world: Level, player: Player, slotIndex: Int, selectedIndex: Int) {
        super.onInventoryTick(stack, world, player, slotIndex, selectedIndex)

        // Rebuild the container when it is missing or its size no longer matches the preset spells
        if (!ISpellContainer.isSpellContainer(stack) ||
            ISpellContainer.get(stack).maxSpellCount != getSpells().size) {
            forceInitSpellContainer(stack)
        }
    }

    /**
     * Slots are filled in array order; for example, a two-entry preset gives a container of
     * capacity 2 holding both spells. Without the final save, the container built here is never
     * written to the stack.
     */
    fun forceInitSpellContainer(stack: ItemStack) {
        val spells = getSpells().copyOf()
        val data = ISpellContainer.create(spells.size, true, false)
        for (spell in spells) {
            data.addSpell(spell.spell.get(), spell.spellLevel, spell.locked, stack)
        }
        data.save(stack)
    }
}
