// Stand-in for Minecraft's DamageType, as read from data/<ns>/damage_type.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}
