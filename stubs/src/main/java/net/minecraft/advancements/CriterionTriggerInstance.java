// Stand-in for Minecraft's CriterionTriggerInstance.
package net.minecraft.advancements;

import net.minecraft.resources.*;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_();
}
