// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeModifier {
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }

    public final double amount;
    public final Operation operation;

    /**
     * id and name are dropped here; Minecraft keeps both.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) { this.amount = amount; this.operation = operation; }
}
