/*
 * Client-only animated particle that starts moving with the velocity given at spawn, scales
 * f_107663_ by 1.3 and sets f_107225_ to 20. Provider builds a new particle for each spawn request
 * and hands every one the same SpriteSet.
 */
package net.elmevan.legendaryitems.client.particle

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.ParticleProvider
import net.minecraft.client.particle.SimpleAnimatedParticle
import net.minecraft.client.particle.SpriteSet
import net.minecraft.core.particles.SimpleParticleType
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class CrimsonParticle(world: ClientLevel,x: Double,y: Double,z: Double,xd: Double,yd: Double,zd: Double,spriteSet: SpriteSet) : SimpleAnimatedParticle(world,x,y,z,spriteSet,0.0125f) {
    init {
        f_107215_ = xd
        f_107216_ = yd
        f_107217_ = zd

        // Multiplies the inherited value, so 0.2 would become 0.26.
        f_107663_ *= 1.3f
        f_107225_ = 20

        m_108339_(spriteSet)
    }

    class Provider(private val spriteSet: SpriteSet) : ParticleProvider<SimpleParticleType> {

        override fun m_6966_(
            particleType: SimpleParticleType,
            world: ClientLevel,
            x: Double,
            y: Double,
            z: Double,
            xd: Double,
            yd: Double,
            zd: Double
        ): Particle {
            // The particle type argument is not used; only the coordinates, velocity and shared
            // SpriteSet reach the particle.
            return CrimsonParticle(world, x, y, z, xd, yd, zd, spriteSet)
        }
    }
}
