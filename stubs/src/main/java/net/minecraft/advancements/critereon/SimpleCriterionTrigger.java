// Stand-in for Minecraft's SimpleCriterionTrigger: a trigger awards each matching criterion of the loaded advancements to the player.
package net.minecraft.advancements.critereon;

import com.google.gson.*;
import java.util.function.*;
import net.minecraft.advancements.*;
import net.minecraft.server.level.*;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    protected abstract T m_7214_(JsonObject conditions, ContextAwarePredicate player, DeserializationContext context);

    public final T m_5868_(JsonObject conditions, DeserializationContext context) { return m_7214_(conditions, ContextAwarePredicate.f_285567_, context); }

    /**
     * Scans all advancements and skips the player predicate, unlike Minecraft's player listeners
     * and predicate check.
     */
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Advancement advancement : Advancement.all())
            advancement.criteria().forEach((name, instance) -> {
                if (instance.m_7294_().equals(m_7295_()) && test.test((T) instance)) player.getAdvancements().award(advancement, name);
            });
    }
}
