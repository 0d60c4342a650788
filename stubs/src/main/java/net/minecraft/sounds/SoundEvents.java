// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent f_11841_ = of("item.crossbow.loading_end");
    public static final SoundEvent f_12449_ = of("block.tripwire.attach");
    public static final SoundEvent CROSSBOW_SHOOT = of("item.crossbow.shoot");

    private static SoundEvent of(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
}
