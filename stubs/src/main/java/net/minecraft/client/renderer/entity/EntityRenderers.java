// Stand-in for Minecraft's EntityRenderers: the registered renderer providers by entity type.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.*;

public final class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<T> type) { return ((EntityRendererProvider<T>) PROVIDERS.get(type)).create(new EntityRendererProvider.Context()); }
}
