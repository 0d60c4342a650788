/*
 * Registers the mod's mob effects through a Forge DeferredRegister in the legendaryitems
 * namespace; each effect object is built only when the register fires, so REGISTRY must be hooked
 * to the mod event bus first.
 */
package net.elmevan.legendaryitems.effect

import io.redspace.ironsspellbooks.effect.MagicMobEffect
import net.minecraft.world.effect.MobEffect
import net.minecraft.world.effect.MobEffectCategory
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModMobEffects {
    val REGISTRY: DeferredRegister<MobEffect> = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "legendaryitems")

    @JvmStatic
    val CRESCENS_CROSSBOW_RELOADING_BOOST: RegistryObject<MagicMobEffect> = REGISTRY.register("crescens_crossbow_reloading_boost") {
        MagicMobEffect(MobEffectCategory.BENEFICIAL, 0xB7B8F4)
    }

}
