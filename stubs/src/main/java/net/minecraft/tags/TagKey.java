// Stand-in for Minecraft's TagKey; members are read from every data/<ns>/tags/<registry>/<path>.json on the classpath, merged.
package net.minecraft.tags;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new HashMap<>();

    public boolean contains(ResourceLocation id) { return MEMBERS.computeIfAbsent(this, TagKey::load).contains(id); }

    private Set<ResourceLocation> load() {
        String folder = registry.m_135782_().getPath();
        Set<ResourceLocation> members = new HashSet<>();
        // Values count as plain ids; unlike Minecraft, '#' tag references and object entries are
        // not resolved.
        for (JsonElement json : ResourceManager.readAll("data/" + location.getNamespace() + "/tags/" + (folder.equals("item") ? "items" : folder) + "/" + location.getPath() + ".json"))
            json.getAsJsonObject().getAsJsonArray("values").forEach(v -> members.add(new ResourceLocation(v.getAsString())));
        return members;
    }
}
