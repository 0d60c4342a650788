// Stand-in for Iron's Spells' SpellRegistry.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY = ResourceKey.createRegistryKey(new ResourceLocation("irons_spellbooks", "spells"));

    public static AbstractSpell getSpell(ResourceLocation id) { return IForgeRegistry.of(SPELL_REGISTRY_KEY).getValue(id); }
}
