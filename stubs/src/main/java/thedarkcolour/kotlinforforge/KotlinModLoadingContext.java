// Stand-in for Kotlin for Forge's KotlinModLoadingContext: the loading mod's event bus.
package thedarkcolour.kotlinforforge;

import net.minecraftforge.eventbus.api.*;

public class KotlinModLoadingContext {
    private static KotlinModLoadingContext current;
    private final IEventBus kEventBus;

    public KotlinModLoadingContext(IEventBus kEventBus) { this.kEventBus = kEventBus; current = this; }
    public static KotlinModLoadingContext get() { return current; }
    public IEventBus getKEventBus() { return kEventBus; }
}
