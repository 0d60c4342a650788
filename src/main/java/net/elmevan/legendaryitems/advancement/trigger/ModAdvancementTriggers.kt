/*
 * Holds the shared rapid-kill trigger and passes it to CriteriaTriggers in registerAll.
 */
package net.elmevan.legendaryitems.advancement.trigger

import net.minecraft.advancements.CriteriaTriggers

object ModAdvancementTriggers {
    val RAPID_KILL = RapidKillTrigger()

    fun registerAll() {
        CriteriaTriggers.m_10595_(RAPID_KILL)
    }
}
