// Stand-in for Minecraft's Advancement: every data/<ns>/advancements/*.json, its criteria built by their triggers.
package net.minecraft.advancements;

import com.google.gson.*;
import java.util.*;
import net.minecraft.advancements.critereon.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;

/**
 * Keeps only id and criteria, without the parent, display, rewards and requirements of Minecraft's
 * Advancement.
 */
public record Advancement(ResourceLocation id, Map<String, CriterionTriggerInstance> criteria) {
    private static List<Advancement> all;

    /**
     * Read once and cached here; Minecraft reloads advancements with data packs.
     */
    public static List<Advancement> all() {
        if (all == null) {
            all = new ArrayList<>();
            ResourceManager.list("data", "advancements").forEach((id, json) -> {
                Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
                json.getAsJsonObject().getAsJsonObject("criteria").entrySet().forEach(e -> {
                    JsonObject criterion = e.getValue().getAsJsonObject();
                    CriterionTrigger<?> trigger = CriteriaTriggers.TRIGGERS.get(new ResourceLocation(criterion.get("trigger").getAsString()));
                    if (trigger == null) throw new IllegalStateException("Invalid criterion trigger in " + id + ": " + criterion.get("trigger"));
                    criteria.put(e.getKey(), trigger.m_5868_(criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject(), new DeserializationContext(id)));
                });
                all.add(new Advancement(id, criteria));
            });
        }
        return all;
    }
}
