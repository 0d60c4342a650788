/*
 * Builds a damage source of the arrow_bypass_invulnerable type, looked up by key in the level's
 * registry, with the arrow as direct cause and the nullable owner as responsible entity.
 */
package net.elmevan.legendaryitems.damage

import net.minecraft.core.registries.Registries
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.level.Level

object ModDamageSources {
    @JvmStatic
    fun arrowBypassInvulnerable(world: Level, projectile: AbstractArrow, owner: Entity?): DamageSource {
        return DamageSource(
            world.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ModDamageTypes.arrowBypassInvulnerable),
            projectile,
            owner
        )
    }
}
