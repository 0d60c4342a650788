/*
 * Creates one Forge SimpleChannel for the mod and registers the quiver-screen close request on it
 * with its encode, decode and handle functions. Both version checks accept a remote side only when
 * its version string equals PROTOCOL_VERSION.
 */
package net.elmevan.legendaryitems.networking

import net.minecraft.resources.ResourceLocation
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.simple.SimpleChannel
import net.elmevan.legendaryitems.networking.packet.c2s.PacketC2SRequestCloseQuiverSelectScreen

object ModPacketHandler {

    const val PROTOCOL_VERSION = "1"

    val INSTANCE: SimpleChannel = NetworkRegistry.newSimpleChannel(
        ResourceLocation("legendaryitems", "main_channel"),
        {PROTOCOL_VERSION},
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    )

    /**
     * Ids follow registration order, so both sides must register packets in the same sequence. A
     * second registerMessages call would add the same class again under id 1.
     */
    private var messageId = 0

    fun registerMessages() {
        INSTANCE.registerMessage(
            messageId++,
            PacketC2SRequestCloseQuiverSelectScreen::class.java,
            { packet, buffer -> PacketC2SRequestCloseQuiverSelectScreen.encode(packet, buffer) },
            { buffer -> PacketC2SRequestCloseQuiverSelectScreen.decode(buffer) },
            { packet, context -> PacketC2SRequestCloseQuiverSelectScreen.handle(packet, context) }
        )
    }

}
