/*
 * Routes projectiles entering the inventory into quivers before normal slot placement. At the head
 * of add(int, ItemStack), the Curios "back" slots are searched first, then the off hand and main
 * hand. A quiver that accepts the stack through QuiverItem.Companion.addProjectiles makes add
 * return true, and the vanilla add is skipped.
 */
package net.elmevan.legendaryitems.mixin;

import java.util.Optional;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.elmevan.legendaryitems.item.QuiverItem;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@Mixin(Inventory.class)
public class InventoryMixin {

    /**
     * Shadowed Player field whose Curios slots and hand stacks are searched. A null value skips
     * the whole hook.
     */
    @Final
    @Shadow private Player f_35978_;

    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void injectAdd(int slotId, ItemStack addedStack, CallbackInfoReturnable<Boolean> callback) {
        if (!addedStack.m_41619_() && f_35978_ != null) {
            CuriosApi.getCuriosInventory(f_35978_).ifPresent(curiosInventory -> {
                // Only the "back" handler is searched, and a name whose handler is absent is
                // skipped. The outer break stops at the first quiver that takes the stack.
                String[] stackHandlersNames = new String[]{"back"};
                for (String stackHandlerName : stackHandlersNames) {
                    Optional<ICurioStacksHandler> maybeStackHandler = curiosInventory.getStacksHandler(stackHandlerName);
                    if (maybeStackHandler.isPresent()) {
                        ICurioStacksHandler stackHandler = maybeStackHandler.get();
                        boolean foundQuiver = false;
                        for (int slotIndex = 0; slotIndex < stackHandler.getSlots(); slotIndex++) {
                            ItemStack stack = stackHandler.getStacks().getStackInSlot(slotIndex);
                            Item item = stack.m_41720_();
                            if (item instanceof QuiverItem quiverItem) {
                                // isSuitableProjectiles is checked first, so addProjectiles is
                                // tried only for suitable projectiles and gets the whole count
                                // from m_41613_. A quiver that refuses lets the scan move on to
                                // the next slot.
                                if (quiverItem.isSuitableProjectiles(addedStack) && QuiverItem.Companion.addProjectiles(stack, addedStack, addedStack.m_41613_())) {
                                    // Setting the return value cancels the vanilla add, so the
                                    // slot placement in add does not run.
                                    callback.setReturnValue(true);
                                    foundQuiver = true;
                                    break;
                                }
                            }
                        }
                        if (foundQuiver) {
                            break;
                        }
                    }
                }
            });


            InteractionHand[] hands = new InteractionHand[]{InteractionHand.OFF_HAND, InteractionHand.MAIN_HAND};
            for (InteractionHand hand : hands) {
                ItemStack stack = this.f_35978_.m_21120_(hand);
                if (stack.m_41720_() instanceof QuiverItem quiverItem) {
                    // A hand-held quiver must also not be empty according to
                    // QuiverItem.Companion.isEmpty, a condition the Curios quivers do not have.
                    if (!QuiverItem.Companion.isEmpty(stack) && quiverItem.isSuitableProjectiles(addedStack) && QuiverItem.Companion.addProjectiles(stack, addedStack, addedStack.m_41613_())) {
                        callback.setReturnValue(true);
                        break;
                    }
                }
            }
        }
    }

}
