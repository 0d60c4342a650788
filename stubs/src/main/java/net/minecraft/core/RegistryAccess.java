// Stand-in for Minecraft's RegistryAccess: the data-driven registries of a world.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    /**
     * Only the damage type registry is present here, so any other key throws.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(Registries.f_268580_,
        new Registry<>(Registries.f_268580_, json -> new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<T>) registry;
    }
}
