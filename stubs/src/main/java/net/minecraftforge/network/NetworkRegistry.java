// Stand-in for Forge's NetworkRegistry.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.network.simple.*;

public final class NetworkRegistry {
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        // clientAccepted is ignored here, while Forge checks it when a connection is made.
        SimpleChannel channel = new SimpleChannel(name, version.get(), serverAccepted);
        CHANNELS.add(channel);
        return channel;
    }
}
