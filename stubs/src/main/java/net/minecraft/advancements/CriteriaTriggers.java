// Stand-in for Minecraft's CriteriaTriggers: the triggers by id.
package net.minecraft.advancements;

import java.util.*;
import net.minecraft.resources.*;

public final class CriteriaTriggers {
    public static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new LinkedHashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }
}
