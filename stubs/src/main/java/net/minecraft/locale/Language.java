// Stand-in for Minecraft's Language: en_us from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.util.*;
import net.minecraft.server.packs.resources.*;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
            ResourceManager.list("assets", "lang").forEach((id, json) -> {
                // Only en_us is kept; Minecraft loads the chosen language.
                if (id.getPath().equals("en_us")) json.getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return instance;
    }
    public boolean has(String key) { return entries.containsKey(key); }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
