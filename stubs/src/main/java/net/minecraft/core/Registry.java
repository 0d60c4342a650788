// Stand-in for a data-driven Minecraft registry: entries are read from data/<namespace>/<registry>/<path>.json.
package net.minecraft.core;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

public class Registry<T> {
    private final String folder;
    private final Function<JsonObject, T> reader;
    private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, Function<JsonObject, T> reader) { this.folder = key.m_135782_().getPath(); this.reader = reader; }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        // Each entry is read on first lookup, then cached, rather than all at load.
        return holders.computeIfAbsent(key, k -> {
            JsonElement json = ResourceManager.read("data/" + k.m_135782_().getNamespace() + "/" + folder + "/" + k.m_135782_().getPath() + ".json");
            if (json == null) throw new IllegalStateException("Missing key in " + folder + ": " + k.m_135782_());
            return new Holder<>(k, reader.apply(json.getAsJsonObject()));
        });
    }
}
