// Stand-in for Minecraft's DeserializationContext.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.*;

public class DeserializationContext {
    /**
     * The id is ignored here, while Minecraft keeps it as the advancement id.
     */
    public DeserializationContext(ResourceLocation id) {}
}
