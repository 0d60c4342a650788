// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22278_ = new Attribute(0.0);
    public static final Attribute f_22279_ = new Attribute(0.1);
}
