// Stand-in for Iron's Spells' SchoolRegistry.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.*;

public final class SchoolRegistry {
    public static final ResourceLocation LIGHTNING_RESOURCE = new ResourceLocation("irons_spellbooks", "lightning");
}
