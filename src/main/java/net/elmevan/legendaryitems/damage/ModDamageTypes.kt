/*
 * Declares the resource key, in the legendaryitems namespace, that ModDamageSources uses to look
 * up the arrow_bypass_invulnerable damage type in the level's registry.
 */
package net.elmevan.legendaryitems.damage

import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.damagesource.DamageType

object ModDamageTypes {
    @JvmStatic
    val arrowBypassInvulnerable: ResourceKey<DamageType> = ResourceKey.m_135785_(
        Registries.f_268580_,
        ResourceLocation("legendaryitems", "arrow_bypass_invulnerable")
    )

    fun registerAll() {
    }
}
