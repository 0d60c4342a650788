// Stand-in for Iron's Spells' DefaultConfig.
package io.redspace.ironsspellbooks.api.config;

import io.redspace.ironsspellbooks.api.spells.*;
import net.minecraft.resources.*;

public class DefaultConfig {
    public SpellRarity minRarity;
    public ResourceLocation schoolResource;
    public int maxLevel;
    public double cooldownInSeconds;

    public DefaultConfig setMinRarity(SpellRarity rarity) { minRarity = rarity; return this; }
    public DefaultConfig setSchoolResource(ResourceLocation school) { schoolResource = school; return this; }
    public DefaultConfig setMaxLevel(int level) { maxLevel = level; return this; }
    public DefaultConfig setCooldownSeconds(double seconds) { cooldownInSeconds = seconds; return this; }
    public DefaultConfig build() { return this; }
}
