/*
 * Exposes read-only crossbow auto-reload tick counters and three no-argument Crescens crossbow
 * actions.
 */
package net.elmevan.legendaryitems.mixinexpander

interface IPlayerExpander {
    val crossbowAutoReloadingTicks: Int
    val crossbowAutoReloadingTicksDuration: Int
    fun setShouldUpgradeCrescensCrossbowStack()
    fun resetTicksForResetCrescensCrossbowHits()
    fun addPowerCrescensCrossbowTime()
}
