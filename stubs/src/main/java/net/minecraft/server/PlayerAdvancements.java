// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has earned.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> earned = new HashMap<>();

    public void award(Advancement advancement, String criterion) { earned.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion); }
    public boolean isDone(ResourceLocation id) {
        return Advancement.all().stream().anyMatch(a -> a.id().equals(id) && earned.getOrDefault(id, Set.of()).containsAll(a.criteria().keySet()));
    }
}
