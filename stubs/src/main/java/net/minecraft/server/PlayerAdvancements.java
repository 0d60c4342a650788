// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has earned.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.resources.*;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> earned = new HashMap<>();

    public void award(Advancement advancement, String criterion) { earned.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion); }
    public boolean isDone(ResourceLocation id) {
        // Needs every criterion, ignoring Minecraft's requirement groups where one of several
        // suffices.
        return Advancement.all().stream().anyMatch(a -> a.id().equals(id) && earned.getOrDefault(id, Set.of()).containsAll(a.criteria().keySet()));
    }
}
