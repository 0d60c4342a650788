// Stand-in for Iron's Spells' MobEffectRegistry.
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.effect.*;
import net.minecraft.world.effect.*;
import net.minecraftforge.registries.*;

public final class MobEffectRegistry {
    public static final DeferredRegister<MobEffect> MOB_EFFECT_DEFERRED_REGISTER = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "irons_spellbooks");
    /**
     * A plain MagicMobEffect here, not Iron's Spells' own invisibility class.
     */
    public static final RegistryObject<MobEffect> TRUE_INVISIBILITY = MOB_EFFECT_DEFERRED_REGISTER.register("true_invisibility", () -> new MagicMobEffect(MobEffectCategory.BENEFICIAL, 0x7F7F7F));
}
