/*
 * Creates the mod's deferred register for the Iron's Spells spell registry under "legendaryitems"
 * and queues two spell instances on it, each keyed by its own spellName.
 */
package net.elmevan.legendaryitems.ibs.spells

import io.redspace.ironsspellbooks.api.registry.SpellRegistry
import io.redspace.ironsspellbooks.api.spells.AbstractSpell
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.RegistryObject
import kotlin.jvm.JvmStatic

object ModSpells {

    /**
     * This must stay above the spell fields, because object properties initialize top to bottom
     * and registerSpell reads REGISTER.
     */
    val REGISTER: DeferredRegister<AbstractSpell> = DeferredRegister.create(SpellRegistry.SPELL_REGISTRY_KEY, "legendaryitems")

    @JvmStatic
    val SUPER_CHARGE = registerSpell(SuperChargeSpell())

    @JvmStatic
    val SENTENCE = registerSpell(SentenceSpell())


    @JvmStatic
    fun registerSpell(spell: AbstractSpell): RegistryObject<AbstractSpell> {
        return REGISTER.register(spell.spellName) { spell }
    }

}
