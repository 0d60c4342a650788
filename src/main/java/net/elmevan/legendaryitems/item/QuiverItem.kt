/*
 * Lets a quiver that never stacks hold projectiles in its own NBT: a list tag of saved stacks, one
 * entry per slot, plus a selected-slot byte. Each companion helper first calls isNotQuiverItem,
 * which writes the empty layout the first time a quiver is touched. Inventory clicks go through
 * tryToAddProjectiles into addProjectiles, or through peekProjectile and then popProjectile to
 * pull a stack out. Using the item opens a client screen with decoded copies of the slots. Taking
 * from the quiver walks down from the selected slot with wrap-around, and reselects a slot when
 * one runs dry.
 */
package net.elmevan.legendaryitems.item

import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.Tag
import net.minecraft.tags.ItemTags
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.SlotAccess
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.ClickAction
import net.minecraft.world.inventory.Slot
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.client.gui.screen.ScreenHelper

/**
 * The predicate decides which stacks may go in. inventorySize fixes how many slot entries
 * reinitNbt writes and how many slots every scan visits.
 */
class QuiverItem(val supportedProjectile: (ItemStack) -> Boolean, val inventorySize: Int, properties: Properties) :
    Item(properties.stacksTo(1)) {
    companion object {
        private const val NBT_PROJECTILES_INVENTORY_NAME = "Projectiles"
        /**
         * The slot index is stored as a byte, and readers convert it with toInt before using it as
         * an index.
         */
        const val NBT_SELECTED_SLOT_NAME = "SelectedSlot"
        /**
         * Default predicate: it accepts any stack in the arrows item tag.
         */
        val ONLY_ARROWS: (ItemStack) -> Boolean = {
            it.`is`(ItemTags.ARROWS)
        }

        /**
         * Besides the type check, this lazily writes the empty slot layout into a quiver whose tag
         * has no slot list, so the accessors below can rely on the tag and the list existing.
         */
        fun isNotQuiverItem(quiverStack: ItemStack): Boolean {
            if (quiverStack.item !is QuiverItem) return true
            // A missing tag makes the expression null, and the comparison with true treats that as
            // a missing list too.
            if (quiverStack.tag?.contains(NBT_PROJECTILES_INVENTORY_NAME, Tag.TAG_LIST.toInt()) != true) {
                reinitNbt(quiverStack)
            }
            return false
        }

        /**
         * Scans from slot 0 upward and returns the first slot that is empty, or that holds the
         * same item with an equal tag and has room left. An earlier empty slot therefore wins over
         * a later partial stack: with slot 0 empty and slot 1 holding 10 arrows, adding arrows
         * picks slot 0. Returns -1 when every slot is full or mismatched.
         */
        private fun findSlotForAdd(quiverStack: ItemStack, projectilesStack: ItemStack): Int {
            if (isNotQuiverItem(quiverStack)) return -1

            val projectiles = getProjectilesListTag(quiverStack) ?: return -1
            if (projectiles.isEmpty()) return 0

            val quiverItem = quiverStack.item as QuiverItem
            var projectilesInSlot: ItemStack
            for (iterIndex in 0 until quiverItem.inventorySize) {
                projectilesInSlot = ItemStack.of(projectiles.getCompound(iterIndex))
                if (projectilesInSlot.isEmpty) return iterIndex
                if (projectilesInSlot.`is`(projectilesStack.item) && projectilesInSlot.tag == projectilesStack.tag) {
                    if (projectilesInSlot.count < projectilesInSlot.maxStackSize) return iterIndex
                }
            }

            return -1
        }

        /**
         * True only when every slot is empty, and a non-quiver counts as not empty. The wrapped
         * walk from the selected slot visits each slot once, so its order does not change the
         * result.
         */
        fun isEmpty(quiverStack: ItemStack): Boolean {
            if (isNotQuiverItem(quiverStack)) return false

            val quiverItem = quiverStack.item as QuiverItem

            val projectilesListTag = getProjectilesListTag(quiverStack) ?: return false
            val projectiles = Array(projectilesListTag.size) {
                ItemStack.of(projectilesListTag.getCompound(it))
            }

            val selectedSlot = quiverStack.tag!!.getByte(NBT_SELECTED_SLOT_NAME).toInt()

            var iterIndex: Int
            for (i in 0 until quiverItem.inventorySize) {
                iterIndex = Math.floorMod(selectedSlot - i, quiverItem.inventorySize)
                if (!projectiles[iterIndex].isEmpty) return false
            }

            return true
        }

        /**
         * Returns the list instance stored in the tag, so writing an entry into it changes the
         * quiver directly. The null branch covers non-quivers.
         */
        fun getProjectilesListTag(quiverStack: ItemStack): ListTag? {
            if (isNotQuiverItem(quiverStack)) return null

            val tag: CompoundTag? = quiverStack.tag
            return if (tag != null && tag.contains(NBT_PROJECTILES_INVENTORY_NAME, Tag.TAG_LIST.toInt())) {
                tag.getList(NBT_PROJECTILES_INVENTORY_NAME, Tag.TAG_COMPOUND.toInt())
            } else {
                null
            }
        }

        /**
         * Each entry is decoded into a new stack, so the array is a snapshot and changing it does
         * not change the quiver. Callers that change slots must save them back into the list tag.
         */
        fun getProjectiles(quiverStack: ItemStack): Array<ItemStack>? {
            val projectilesListTag = getProjectilesListTag(quiverStack) ?: return null
            return Array(projectilesListTag.size) {
                ItemStack.of(projectilesListTag.getCompound(it))
            }
        }

        /**
         * Moves up to countForAdd items from projectilesStack into one slot and shrinks the source
         * by the amount moved, leaving the rest in the source. Example: a slot holds 60 of a
         * 64-stack and countForAdd is 10, so 4 move, the slot becomes 64 and the source drops by
         * 4. Returns true whenever a slot was found, even if nothing moved.
         */
        fun addProjectiles(quiverStack: ItemStack, projectilesStack: ItemStack, countForAdd: Int): Boolean {
            if (isNotQuiverItem(quiverStack)) {
                return false
            }

            val quiverItem = quiverStack.item as QuiverItem
            if (quiverItem.isSuitableProjectiles(projectilesStack)) {
                val projectiles = getProjectilesListTag(quiverStack) ?: return false
                val foundSlot = findSlotForAdd(quiverStack, projectilesStack)
                if (foundSlot != -1) {
                    val projectilesInSlot = ItemStack.of(projectiles.getCompound(foundSlot))

                    val incrementValue =
                        countForAdd.coerceAtMost(projectilesInSlot.maxStackSize - projectilesInSlot.count)
                    if (incrementValue > 0) {
                        // The new slot content copies the incoming stack's item and tag, which
                        // match the slot's own when the slot was not empty.
                        val projectilesInSlotNew = projectilesStack.copyWithCount(projectilesInSlot.count + incrementValue)
                        projectilesStack.shrink(incrementValue)
                        // Assigning into the live list tag writes the slot back into the quiver.
                        projectiles[foundSlot] = projectilesInSlotNew.save(CompoundTag())
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Take up to countForPop projectiles from the quiver, starting at the selected slot.
         * Select the next available slot if the slot becomes empty
         *
         * @param quiverStack The quiver stack
         * @param countForPop Max count for pop projectiles
         * @param slot Projectiles slot (optional)
         */
        fun popProjectile(quiverStack: ItemStack, countForPop: Int, slot: Slot? = null): ItemStack {
            if (isNotQuiverItem(quiverStack)) {
                return ItemStack.EMPTY
            }

            val quiverItem = quiverStack.item as QuiverItem
            val projectilesListTag = getProjectilesListTag(quiverStack) ?: return ItemStack.EMPTY
            val projectiles = Array(projectilesListTag.size) {
                ItemStack.of(projectilesListTag.getCompound(it))
            }

            var iterIndex: Int
            val selectedSlot = quiverStack.tag!!.getByte(NBT_SELECTED_SLOT_NAME).toInt()
            // Walks downward from the selected slot with wrap-around: with 4 slots and slot 1
            // selected, the order is 1, 0, 3, 2. Only the first non-empty slot is taken from, so
            // at most one slot's worth is returned.
            for (i in 0 until quiverItem.inventorySize) {
                iterIndex = Math.floorMod(selectedSlot - i, quiverItem.inventorySize)
                val projectile = projectiles[iterIndex]
                if (!projectile.isEmpty) {
                    val decrementValue = countForPop.coerceAtMost(projectile.count)
                    val poppedProjectile = projectile.copyWithCount(decrementValue)
                    projectile.shrink(decrementValue)
                    // The array holds decoded copies, so the shrunk stack must be saved back, or
                    // the quiver would keep its old count.
                    projectilesListTag[iterIndex] = projectile.save(CompoundTag())
                    if (projectile.isEmpty) {
                        // Reselection starts from the stored selection and moves toward lower
                        // indices. If no slot has projectiles, it resets the selection to 0.
                        selectFirstAvailableSlot(quiverStack, false)
                    }

                    // When a slot is given, the popped stack is placed there as well as returned.
                    slot?.set(poppedProjectile)
                    return poppedProjectile
                }
            }

            return ItemStack.EMPTY
        }

        /**
         * Return a copy of the projectiles in the first non-empty slot, starting at the selected slot,
         * without removing them from the quiver
         *
         * @param quiverStack The quiver stack
         * @param countForPeek Max count for peek projectiles
         */
        fun peekProjectile(quiverStack: ItemStack, countForPeek: Int = Int.MAX_VALUE): ItemStack {
            if (isNotQuiverItem(quiverStack)) {
                return ItemStack.EMPTY
            }

            val quiverItem = quiverStack.item as QuiverItem
            val projectilesListTag = getProjectilesListTag(quiverStack) ?: return ItemStack.EMPTY
            val projectiles = Array(projectilesListTag.size) {
                ItemStack.of(projectilesListTag.getCompound(it))
            }

            var iterIndex: Int
            val selectedSlot = quiverStack.tag!!.getByte(NBT_SELECTED_SLOT_NAME).toInt()
            for (i in 0 until quiverItem.inventorySize) {
                iterIndex = Math.floorMod(selectedSlot - i, quiverItem.inventorySize)
                val projectile = projectiles[iterIndex]
                if (!projectile.isEmpty) {
                    // With the default Int.MAX_VALUE, the whole stack in that slot is returned.
                    val peekCount = projectile.count.coerceAtMost(countForPeek)
                    return projectile.copyWithCount(peekCount)
                }
            }

            return ItemStack.EMPTY
        }

        /**
         * Clamps the index into 0..inventorySize-1, so 7 with 4 slots becomes 3. An empty target
         * is not stored; instead the search runs from the previous selection.
         */
        fun selectSlot(quiverStack: ItemStack, slotIndex: Int) {
            if (isNotQuiverItem(quiverStack)) {
                return
            }

            val quiverItem = quiverStack.item as QuiverItem
            val projectiles = getProjectiles(quiverStack) ?: return

            val resultSlotIndex = slotIndex.coerceAtMost(quiverItem.inventorySize - 1).coerceAtLeast(0)

            val foundProjectile = !projectiles[resultSlotIndex].isEmpty
            if (foundProjectile) {
                quiverStack.tag!!.putByte(NBT_SELECTED_SLOT_NAME, resultSlotIndex.toByte())
            } else {
                selectFirstAvailableSlot(quiverStack, false)
            }
        }

        /**
         * Keeps the stored selection if its slot has projectiles. Otherwise it checks the other
         * slots one step at a time with wrap-around, toward higher indices when toRight is set and
         * toward lower ones otherwise. Returns the chosen index, or -1 after resetting the
         * selection to 0 when all slots are empty.
         */
        private fun selectFirstAvailableSlot(quiverStack: ItemStack, toRight: Boolean): Int {
            if (isNotQuiverItem(quiverStack)) {
                return -1
            }

            val quiverItem = quiverStack.item as QuiverItem
            val projectiles = getProjectiles(quiverStack) ?: return -1
            var selectedSlot = quiverStack.tag!!.getByte(NBT_SELECTED_SLOT_NAME).toInt()

            var foundProjectile = !projectiles[selectedSlot].isEmpty

            if (!foundProjectile) {
                var iterIndex: Int
                for (i in 1 until quiverItem.inventorySize) {
                    iterIndex = Math.floorMod(if (toRight) selectedSlot + i else selectedSlot - i, quiverItem.inventorySize)
                    if (!projectiles[iterIndex].isEmpty) {
                        selectedSlot = iterIndex
                        foundProjectile = true
                        break
                    }
                }
            }

            if (foundProjectile) {
                quiverStack.tag!!.putByte(NBT_SELECTED_SLOT_NAME, selectedSlot.toByte())
                return selectedSlot
            } else {
                quiverStack.tag!!.putByte(NBT_SELECTED_SLOT_NAME, 0)
                return -1
            }
        }

        /**
         * Writes the slot list into the tag, keeping its other keys, filling every slot with a saved
         * empty stack and selecting slot 0.
         */
        private fun reinitNbt(quiverStack: ItemStack) {
            val tag = quiverStack.tag ?: CompoundTag()
            val quiverItem = quiverStack.item as QuiverItem

            val stackTag = CompoundTag()
            // Each slot gets its own copy of this saved empty stack, so list entries do not share
            // one tag instance.
            ItemStack.EMPTY.save(stackTag)

            val listTag = ListTag()
            for (i in 0 until quiverItem.inventorySize) {
                listTag.add(i, stackTag.copy())
            }

            // put replaces whatever value sat under the key, including a value of another type.
            tag.put(NBT_PROJECTILES_INVENTORY_NAME, listTag)
            tag.putByte(NBT_SELECTED_SLOT_NAME, 0)
            // Needed for a quiver with no tag, where the new compound is not yet attached to the
            // stack.
            quiverStack.tag = tag
        }
    }

    /**
     * Shrinking this stack first pops the same count from its quiver, starting at the selected
     * slot, and then shrinks the stack itself. Consuming from it therefore also takes from the
     * quiver.
     */
    class ItemStackObservable(item: ItemLike, count: Int, val quiverStack: ItemStack, tag: CompoundTag? = null) :
        ItemStack(item, count, tag) {
        override fun shrink(count: Int) {
            popProjectile(quiverStack, count)
            super.shrink(count)
        }
    }

    /**
     * Only a non-sneaking use does anything: it opens the quiver screen on the client with the
     * selected slot and decoded slot copies, and returns consume on both sides. Sneaking,
     * non-quivers and quivers lacking the selected-slot key pass.
     */
    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val itemStack = player.getItemInHand(hand)
        if (!player.isShiftKeyDown) {
            if (isNotQuiverItem(itemStack)) {
                return InteractionResultHolder.pass(itemStack)
            }

            if (hand == InteractionHand.OFF_HAND) { // Fix for bows
                // A main-hand item with a use duration, such as a bow, gets priority, so the
                // off-hand quiver passes instead of opening its screen.
                if (player.mainHandItem.item.getUseDuration(player.mainHandItem) > 0) {
                    return InteractionResultHolder.pass(itemStack)
                }
            }

            val tag = itemStack.tag ?: return InteractionResultHolder.pass(itemStack)
            if (tag.contains(NBT_SELECTED_SLOT_NAME)) {
                val selectedSlot = tag.getByte(NBT_SELECTED_SLOT_NAME)
                val projectiles = getProjectiles(itemStack) ?: return InteractionResultHolder.pass(itemStack)

                if (world.isClientSide) {
                    ScreenHelper.openQuiverScreen(selectedSlot, inventorySize, projectiles, Minecraft.getInstance())
                }

                return InteractionResultHolder.consume(itemStack)
            }
            return InteractionResultHolder.pass(itemStack)
        } else {
            return InteractionResultHolder.pass(itemStack)
        }
    }

    /**
     * Called with the quiver as the carried stack clicked onto a slot. Right-clicking an empty
     * slot moves the whole stack of the first non-empty quiver slot there. Any other click tries
     * to load the slot's items into the quiver, shrinking that slot's stack.
     */
    override fun overrideStackedOnOther(
        stack: ItemStack,
        slot: Slot,
        clickAction: ClickAction,
        player: Player,
    ): Boolean {
        val otherStack = slot.item
        // Right click on an empty slot takes projectiles out of the quiver into that slot
        return if (otherStack.isEmpty && clickAction == ClickAction.SECONDARY) {
            val peekedProjectile = peekProjectile(stack)
            // peek and pop return the shared EMPTY constant when nothing is found, and this
            // comparison detects that case.
            if (peekedProjectile != ItemStack.EMPTY) {
                popProjectile(stack, peekedProjectile.count, slot) != ItemStack.EMPTY
            } else {
                false
            }
        } else {
            tryToAddProjectiles(stack, slot.item, clickAction)
        }
    }

    /**
     * Called when a stack is carried onto the quiver sitting in a slot; the carried stack is
     * loaded into the quiver and shrunk in place.
     */
    override fun overrideOtherStackedOnMe(
        stack: ItemStack,
        otherStack: ItemStack,
        slot: Slot,
        clickAction: ClickAction,
        player: Player,
        access: SlotAccess,
    ): Boolean {
        return tryToAddProjectiles(stack, otherStack, clickAction)
    }

    /**
     * A left click offers the whole stack and a right click just one item. Unsuitable stacks
     * return false, so the click is not treated as handled.
     */
    private fun tryToAddProjectiles(stack: ItemStack, otherStack: ItemStack, clickAction: ClickAction): Boolean {
        if (isSuitableProjectiles(otherStack)) {
            val countForAdd = when (clickAction) {
                ClickAction.PRIMARY -> otherStack.count
                ClickAction.SECONDARY -> 1
            }
            return addProjectiles(stack, otherStack, countForAdd)
        }
        return false
    }

    /**
     * Delegates to the constructor predicate, such as ONLY_ARROWS.
     */
    fun isSuitableProjectiles(projectilesStack: ItemStack): Boolean {
        return supportedProjectile(projectilesStack)
    }
}
