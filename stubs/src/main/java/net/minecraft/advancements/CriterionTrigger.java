// Stand-in for Minecraft's CriterionTrigger.
package net.minecraft.advancements;

import com.google.gson.*;
import net.minecraft.advancements.critereon.*;
import net.minecraft.resources.*;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();
    T m_5868_(JsonObject conditions, DeserializationContext context);
}
