// Stand-in for Minecraft's SimpleAnimatedParticle: a quad whose sprite follows its age.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.*;
import net.minecraft.resources.*;

public class SimpleAnimatedParticle extends Particle {
    protected float f_107663_ = 0.2F;
    protected ResourceLocation sprite;

    /**
     * Sprites and gravity are ignored here; Minecraft keeps both.
     */
    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) { super(level, x, y, z); }
    public void m_108339_(SpriteSet sprites) { sprite = sprites.get(age, f_107225_); }
    public float getQuadSize() { return f_107663_; }
}
