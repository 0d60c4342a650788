// Stand-in for Minecraft's MinMaxBounds.
package net.minecraft.advancements.critereon;

import com.google.gson.*;
import javax.annotation.*;

public abstract class MinMaxBounds {
    public static class Ints extends MinMaxBounds {
        private final Integer min, max;

        private Ints(Integer min, Integer max) { this.min = min; this.max = max; }
        public boolean m_55390_(int value) { return (min == null || min <= value) && (max == null || value <= max); }

        public static Ints m_55373_(@Nullable JsonElement json) {
            if (json == null || json.isJsonNull()) return new Ints(null, null);
            if (json.isJsonPrimitive()) return new Ints(json.getAsInt(), json.getAsInt());
            JsonObject o = json.getAsJsonObject();
            return new Ints(o.has("min") ? o.get("min").getAsInt() : null, o.has("max") ? o.get("max").getAsInt() : null);
        }
    }
}
