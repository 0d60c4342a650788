// Stand-in for Curios' CuriosRendererRegistry.
package top.theillusivec4.curios.api.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public final class CuriosRendererRegistry {
    public static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new LinkedHashMap<>();
    private static final Map<Item, ICurioRenderer> MADE = new LinkedHashMap<>();

    public static void register(Item item, Supplier<ICurioRenderer> renderer) { RENDERERS.put(item, renderer); }
    /**
     * Each renderer is built on its first lookup here, whereas Curios builds them all in load()
     * and finds none before that.
     */
    public static Optional<ICurioRenderer> getRenderer(Item item) { return Optional.ofNullable(RENDERERS.get(item)).map(r -> MADE.computeIfAbsent(item, i -> r.get())); }
}
