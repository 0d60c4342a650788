/*
 * Adds per-player Crescens crossbow state to Player, driven through IPlayerExpander by
 * AbstractArrowMixin. It runs at the tail of each tick when the level's f_46443_ flag is clear.
 * The pending upgrade is handled first, then two countdowns. When the hit timer reaches zero, it
 * resets the hit count of every Crescens crossbow in the inventory. When the power timer reaches
 * zero, it downgrades every power crossbow in the inventory to the base item. While a timer rests
 * at zero, holding the matching crossbow in either hand restarts it. So holding a Crescens
 * crossbow for 240 ticks with no restarting hit clears its hits.
 */
package net.elmevan.legendaryitems.mixin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.elmevan.legendaryitems.item.CrescensCrossbowItem;
import net.elmevan.legendaryitems.item.CrescensPowerCrossbowItem;
import net.elmevan.legendaryitems.mixinexpander.IPlayerExpander;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin implements IPlayerExpander {

    @Unique
    private int ticksForResetCrescensCrossbowHits = 0, ticksForResetPowerCrescensCrossbow = 0;

    // Crossbow
    private int crossbowAutoReloadingTicks = 0, crossbowAutoReloadingTicksDuration = 0;
    /**
     * Set by AbstractArrowMixin on an upgrading hit. It is cleared in the next server tick,
     * whether or not a Crescens crossbow is still in hand.
     */
    private boolean shouldUpgradeCrescensCrossbowStack = false;

    @Inject(method = "tick", at = @At("TAIL"))
    private void injectTick(CallbackInfo callback) {
        Player self = (Player) (Object) this;
        if (self.m_9236_().f_46443_) {
            return;
        }

        if (this.shouldUpgradeCrescensCrossbowStack) {
            InteractionHand[] hands = new InteractionHand[]{InteractionHand.MAIN_HAND, InteractionHand.OFF_HAND};

            for (InteractionHand hand : hands) {
                ItemStack stack = self.m_21120_(hand);

                if (stack.m_41720_() instanceof CrescensCrossbowItem) {
                    // m_21008_ replaces the hand's stack with the result of upgradeToPowerful. The
                    // break limits the upgrade to the first matching hand, main hand first.
                    self.m_21008_(hand, CrescensCrossbowItem.upgradeToPowerful(stack));
                    break;
                }
            }

            this.shouldUpgradeCrescensCrossbowStack = false;
        }

        if (this.ticksForResetCrescensCrossbowHits > 0) {
            this.ticksForResetCrescensCrossbowHits--;
            // Runs only on the tick the countdown reaches zero. On the next tick the else branch
            // sees zero and restarts the timer if a Crescens crossbow is still held.
            if (this.ticksForResetCrescensCrossbowHits <= 0) {
                Inventory inv = self.m_150109_();

                for (int slotId = 0; slotId < inv.m_6643_(); slotId++) {
                    ItemStack stack = inv.m_8020_(slotId);

                    if (stack.m_41720_() instanceof CrescensCrossbowItem) {
                        CrescensCrossbowItem.resetHits(stack);
                    }
                }
            }
        } else {
            if (self.m_21206_().m_41720_() instanceof CrescensCrossbowItem || self.m_21205_().m_41720_() instanceof CrescensCrossbowItem) {
                this.resetTicksForResetCrescensCrossbowHits();
            }
        }

        if (this.ticksForResetPowerCrescensCrossbow > 0) {
            this.ticksForResetPowerCrescensCrossbow--;
            if (this.ticksForResetPowerCrescensCrossbow <= 0) {
                Inventory inv = self.m_150109_();

                for (int slotId = 0; slotId < inv.m_6643_(); slotId++) {
                    ItemStack stack = inv.m_8020_(slotId);

                    if (stack.m_41720_() instanceof CrescensPowerCrossbowItem) {
                        // m_6836_ writes the downgraded stack back into the same slot, for each
                        // power crossbow found.
                        inv.m_6836_(slotId, CrescensCrossbowItem.downgradeToBase(stack));
                    }
                }
            }
        } else {
            if (self.m_21206_().m_41720_() instanceof CrescensPowerCrossbowItem || self.m_21205_().m_41720_() instanceof CrescensPowerCrossbowItem) {
                this.resetTicksForResetPowerCrescensCrossbow();
            }
        }
    }

    @Override
    public void setShouldUpgradeCrescensCrossbowStack() {
        this.shouldUpgradeCrescensCrossbowStack = true;
    }

    @Override
    public int getCrossbowAutoReloadingTicks() {
        return this.crossbowAutoReloadingTicks;
    }

    @Override
    public int getCrossbowAutoReloadingTicksDuration() {
        return this.crossbowAutoReloadingTicksDuration;
    }

    /**
     * Writes both fields, so the duration records the value the count started from.
     */
    private void setCrossbowAutoReloadingTicks(int ticks) {
        this.crossbowAutoReloadingTicks = ticks;
        this.crossbowAutoReloadingTicksDuration = this.crossbowAutoReloadingTicks;
    }

    @Override
    @Unique
    public void resetTicksForResetCrescensCrossbowHits() {
        // Sets rather than adds, so each non-upgrading hit restarts the full 240-tick window.
        this.ticksForResetCrescensCrossbowHits = 240;
    }

    @Override
    @Unique
    public void addPowerCrescensCrossbowTime() {
        // Adds instead of setting. A timer started at 300 that then gets three power hits runs 360
        // ticks in total before the downgrade.
        this.ticksForResetPowerCrescensCrossbow += 20;
    }

    private void resetTicksForResetPowerCrescensCrossbow() {
        // Called only from the tick, when the power timer is at zero and a power crossbow is held.
        this.ticksForResetPowerCrescensCrossbow = 300;
    }

}
