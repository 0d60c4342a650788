// Stand-in for Forge's IForgeRegistry: ids to values, in registration order.
package net.minecraftforge.registries;

import com.google.common.collect.*;
import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class IForgeRegistry<V> {
    static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final BiMap<ResourceLocation, V> entries = HashBiMap.create();

    private IForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) { return (IForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new IForgeRegistry<>((ResourceKey<Registry<V>>) k)); }
    public static java.util.Collection<IForgeRegistry<?>> all() { return ALL.values(); }
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    public void register(ResourceLocation id, V value) { entries.put(id, value); }
    /**
     * An unknown id gives null here, while Forge's defaulted registries, such as items, give their
     * default entry.
     */
    @Nullable public V getValue(ResourceLocation id) { return entries.get(id); }
    @Nullable public ResourceLocation getKey(V value) { return entries.inverse().get(value); }
    public Iterable<ResourceLocation> getKeys() { return entries.keySet(); }
}
