package net.elmevan.legendaryitems.networking.packet.c2s

import java.util.function.Supplier
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraftforge.network.NetworkEvent
import net.elmevan.legendaryitems.item.QuiverItem
import top.theillusivec4.curios.api.CuriosApi

/**
 * Sent when the quiver select screen closes, with the slot chosen there and whether the screen
 * was opened for the quiver worn in the Curios "back" slot.
 */
class PacketC2SRequestCloseQuiverSelectScreen(val selectedSlot: Int, val fromArmorSlot: Boolean) {
    companion object {
        fun encode(packet: PacketC2SRequestCloseQuiverSelectScreen, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.selectedSlot)
            buffer.writeBoolean(packet.fromArmorSlot)
        }

        fun decode(buffer: FriendlyByteBuf) = PacketC2SRequestCloseQuiverSelectScreen(buffer.readInt(), buffer.readBoolean())

        /**
         * Runs on the server for the sending player. The slot is selected on the first quiver in
         * the "back" slots when fromArmorSlot, else on the one in hand, main hand first.
         */
        fun handle(packet: PacketC2SRequestCloseQuiverSelectScreen, context: Supplier<NetworkEvent.Context>) {
            context.get().enqueueWork {
                val player = context.get().sender ?: return@enqueueWork
                val candidates = mutableListOf<ItemStack>()
                if (packet.fromArmorSlot) {
                    CuriosApi.getCuriosInventory(player).ifPresent { curiosInventory ->
                        curiosInventory.getStacksHandler("back").ifPresent { handler ->
                            for (i in 0 until handler.slots) candidates.add(handler.stacks.getStackInSlot(i))
                        }
                    }
                } else {
                    candidates.add(player.m_21120_(InteractionHand.MAIN_HAND))
                    candidates.add(player.m_21120_(InteractionHand.OFF_HAND))
                }
                candidates.firstOrNull { it.m_41720_() is QuiverItem }?.let { QuiverItem.selectSlot(it, packet.selectedSlot) }
            }
            context.get().setPacketHandled(true)
        }
    }
}
