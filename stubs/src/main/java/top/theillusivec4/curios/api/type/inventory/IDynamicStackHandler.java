// Stand-in for Curios' IDynamicStackHandler.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.*;

/**
 * Unlike Curios', this does not extend Forge's IItemHandlerModifiable.
 */
public interface IDynamicStackHandler {
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
}
