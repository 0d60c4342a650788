// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.sounds.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.of(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.of(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = IForgeRegistry.of(Registries.SOUND_EVENT);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = IForgeRegistry.of(Registries.PARTICLE_TYPE);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = IForgeRegistry.of(Registries.MOB_EFFECT);
}
