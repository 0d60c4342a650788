/*
 * Registers a single particle type, crimson, under the legendaryitems namespace through a deferred
 * register, so CRIMSON resolves only after the register has run on the mod event bus.
 */
package net.elmevan.legendaryitems.particle

import net.minecraft.core.particles.ParticleType
import net.minecraft.core.particles.SimpleParticleType
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModParticleTypes {
    val REGISTER: DeferredRegister<ParticleType<*>> = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "legendaryitems")

    /**
     * ClientTest spawns this type on a client level and expects a CrimsonParticle from its
     * provider.
     */
    val CRIMSON: RegistryObject<SimpleParticleType> = REGISTER.register("crimson") { SimpleParticleType(true) }
}
