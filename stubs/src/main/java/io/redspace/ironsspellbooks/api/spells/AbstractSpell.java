// Stand-in for Iron's Spells' AbstractSpell.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.config.*;
import io.redspace.ironsspellbooks.api.magic.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractSpell {
    protected int baseManaCost, manaCostPerLevel, castTime;

    public abstract ResourceLocation getSpellResource();
    public abstract CastType getCastType();
    public abstract DefaultConfig getDefaultConfig();
    public String getSpellName() { return getSpellResource().getPath(); }
    public int getManaCost(int level) { return baseManaCost + manaCostPerLevel * (level - 1); }
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {}
}
