/*
 * Registers the two sound events of the Crescens crossbows; the private register helper gives each
 * event a location whose path is its registry name.
 */
package net.elmevan.legendaryitems.sounds

import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModSoundEvents {
    /**
     * Declared before the sound fields, since they are initialised in order and register() reads
     * REGISTER during their initialisation.
     */
    val REGISTER: DeferredRegister<SoundEvent> = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendaryitems")

    val CRESCENS_UPGRADE: RegistryObject<SoundEvent> = register("crescens_upgrade")
    val CRESCENS_POWER_SHOOT: RegistryObject<SoundEvent> = register("crescens_power_shoot")

    /**
     * The same name serves as registry key and sound location, so each id reads
     * legendaryitems:<name> in both places.
     */
    private fun register(name: String): RegistryObject<SoundEvent> =
        REGISTER.register(name) { SoundEvent.m_262824_(ResourceLocation("legendaryitems", name)) }
}
