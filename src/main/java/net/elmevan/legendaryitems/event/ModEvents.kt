/*
 * Routes Forge entity events to the mod's handlers and, when a player asks for ammunition, gives
 * the game a projectile drawn from a quiver. The quiver search checks Curios "back" slots first,
 * then the off hand, then the main hand, and stops at the first non-empty quiver; death events go
 * straight to RapidKillTracker.
 */
package net.elmevan.legendaryitems.event

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraftforge.event.entity.living.LivingDamageEvent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingGetProjectileEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.elmevan.legendaryitems.advancement.trigger.RapidKillTracker
import net.elmevan.legendaryitems.item.QuiverItem
import top.theillusivec4.curios.api.CuriosApi

/**
 * Handlers are instance methods, so an instance of this class must be registered on the event bus
 * for them to fire.
 */
class ModEvents {

    @SubscribeEvent
    fun onGetProjectile(event: LivingGetProjectileEvent) {
        quiverOnGetProjectile(event)
    }

    @SubscribeEvent
    fun onLivingDeath(event: LivingDeathEvent) {
        RapidKillTracker.onLivingDeath(event)
    }

    @SubscribeEvent
    fun onLivingDamage(event: LivingDamageEvent) {
    }

    private fun quiverOnGetProjectile(event: LivingGetProjectileEvent) {
        // Only players are served; for any other shooter the event's projectile is left as it was.
        val shooter = event.entity as? Player ?: return

        // --- Check Curios slots first ---
        var foundInCurios = false
        // A return inside this lambda leaves only the lambda, so the flag carries the outcome out
        // and decides whether hands are checked.
        CuriosApi.getCuriosInventory(shooter).ifPresent { curiosInventory ->
            // Check 'back' slot
            val stackHandlersNames = arrayOf("back")

            for (stackHandlerName in stackHandlersNames) {
                val stackHandler = curiosInventory.getStacksHandler(stackHandlerName)
                if (stackHandler.isPresent) {
                    val handler = stackHandler.get()
                    // Slots are scanned in index order, and the first non-empty quiver wins even
                    // if later slots also hold one.
                    for (i in 0 until handler.slots) {
                        val accessoryStack = handler.stacks.getStackInSlot(i)
                        if (accessoryStack.item is QuiverItem && !QuiverItem.isEmpty(accessoryStack)) {
                            // Peek projectile from the quiver in Curios slot
                            val peeked = QuiverItem.peekProjectile(accessoryStack, 1)
                            // The stack given to the event copies the peeked item, count and tag
                            // and also keeps a reference to the quiver stack it came from.
                            val observable = QuiverItem.ItemStackObservable(peeked.item, peeked.count, accessoryStack)
                            observable.tag = peeked.tag
                            event.setProjectileItemStack(observable)
                            foundInCurios = true
                            return@ifPresent // Exit ifPresent lambda
                        }
                    }
                }
            }
        }

        if (foundInCurios) {
            return // Handled by Curios, done
        }

        // --- Fallback to hand checking ---
        val hands = arrayOf(InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND)
        // The off hand is checked before the main hand, so a quiver in each hand yields the
        // off-hand one; with no non-empty quiver the event is unchanged.
        for (hand in hands) {
            val quiverStack = shooter.getItemInHand(hand)
            if (quiverStack.item is QuiverItem && !QuiverItem.isEmpty(quiverStack)) {
                // Peek projectile from the quiver held in hand
                val peeked = QuiverItem.peekProjectile(quiverStack, 1)
                val observable = QuiverItem.ItemStackObservable(peeked.item, peeked.count, quiverStack)
                observable.tag = peeked.tag
                event.setProjectileItemStack(observable)
                return // Handled by hands, done
            }
        }
    }
}
