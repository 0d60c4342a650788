// Stand-in for Forge's LivingDamageEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public class LivingDamageEvent extends LivingEvent {
    /**
     * Holds no damage source or amount, unlike Forge's event.
     */
    public LivingDamageEvent(LivingEntity entity) { super(entity); }
}
