/*
 * Defines a hook item that, when used with itself in the main hand and a CrossbowItem in the off
 * hand, flags that crossbow as auto reloading through CrossbowNbtUtil and calls the level's
 * m_5594_ with SoundEvents.f_12449_. Its tooltip adds a purple description line after whatever the
 * parent adds.
 */
package net.elmevan.legendaryitems.item

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.nbt.CrossbowNbtUtil

class AutoFireHookItem(properties: Properties) : Item(properties) {

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val mainHandItem = player.m_21120_(InteractionHand.MAIN_HAND)
        val offHandItem = player.m_21120_(InteractionHand.OFF_HAND)

        // The hook must sit in MAIN_HAND whichever hand triggered the call, and the
        // isAutoReloading check stops a hook from being spent on a crossbow that is already
        // flagged.
        if (mainHandItem.m_150930_(ModItems.AUTO_FIRE_HOOK.get()) && offHandItem.m_41720_() is CrossbowItem) {
            if (!CrossbowNbtUtil.isAutoReloading(offHandItem)) {
                if (!player.m_150110_().f_35937_) {
                    mainHandItem.m_41774_(1)
                }

                CrossbowNbtUtil.setAutoReloading(offHandItem, true)
                world.m_5594_(player, player.m_20183_(), SoundEvents.f_12449_, SoundSource.PLAYERS, 1.0f, 1.5f)

                return InteractionResultHolder.m_19090_(mainHandItem)
            }
        }

        // Every failed check, including an already flagged crossbow, falls through to m_19098_
        // with the stack of the hand that was used.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand))
    }

    override fun m_7373_(
        stack: ItemStack,
        world: Level?,
        tooltip: MutableList<Component>,
        flag: TooltipFlag
    ) {
        super.m_7373_(stack, world, tooltip, flag)
        val magicComponent = Component.m_237115_("item.legendaryitems.auto_fire_hook.desc")
            .m_130940_(ChatFormatting.DARK_PURPLE)
        tooltip.add(magicComponent)
    }
}
