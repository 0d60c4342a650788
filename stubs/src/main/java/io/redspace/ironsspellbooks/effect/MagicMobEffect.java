// Stand-in for Iron's Spells' MagicMobEffect.
package io.redspace.ironsspellbooks.effect;

import net.minecraft.world.effect.*;

public class MagicMobEffect extends MobEffect {
    public MagicMobEffect(MobEffectCategory category, int color) { super(category, color); }
}
