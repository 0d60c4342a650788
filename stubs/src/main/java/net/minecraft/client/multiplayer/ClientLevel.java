// Stand-in for Minecraft's ClientLevel: particles are made by the client's particle engine.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() { super(true); }
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Keeps every particle made, without Minecraft's distance and settings culling.
        Particle particle = Minecraft.m_91087_().particleEngine.createParticle(options, this, x, y, z, dx, dy, dz);
        if (particle != null) particles.add(particle);
    }
}
