// Stand-in for Minecraft's Particle (nothing is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;

/**
 * Nothing ticks these particles here, so age and motion keep their set values.
 */
public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double f_107215_, f_107216_, f_107217_;
    protected int f_107225_, age;

    protected Particle(ClientLevel level, double x, double y, double z) { this.level = level; this.x = x; this.y = y; this.z = z; }
    public double[] getMotion() { return new double[]{f_107215_, f_107216_, f_107217_}; }
    public int getLifetime() { return f_107225_; }
}
