// Stand-in for Forge's SimpleChannel: a message to the server is written as bytes (id, then its fields), read back and handled for the client's player on the integrated server.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    public final ResourceLocation name;
    public final String version;
    private final Predicate<String> serverAccepted;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> serverAccepted) { this.name = name; this.version = version; this.serverAccepted = serverAccepted; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // Ids must run from 0 with no gaps, since they are list positions, unlike Forge, which
        // takes any discriminator byte.
        messages.add(id, new Message<>(type, encoder, decoder, handler));
    }

    public int messageCount() { return messages.size(); }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        if (!serverAccepted.test(version)) throw new IllegalStateException("The server refuses protocol " + version + " of " + name);
        FriendlyByteBuf out = new FriendlyByteBuf();
        for (int id = 0; id < messages.size(); id++) {
            Message<M> m = (Message<M>) messages.get(id);
            if (m.type == message.getClass()) { out.writeByte(id); m.encoder.accept(message, out); }
        }
        FriendlyByteBuf in = out.flip();
        Message<Object> m = (Message<Object>) messages.get(in.readByte());
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().f_91074_.server);
        m.handler.accept(m.decoder.apply(in), () -> context);
    }
}
