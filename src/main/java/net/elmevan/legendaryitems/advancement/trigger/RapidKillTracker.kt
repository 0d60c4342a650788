package net.elmevan.legendaryitems.advancement.trigger

import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.monster.Monster
import net.minecraftforge.event.entity.living.LivingDeathEvent
import java.util.HashMap
import java.util.UUID

object RapidKillTracker {

    /**
     * Only a Monster killed by a ServerPlayer counts.
     */
    fun onLivingDeath(event: LivingDeathEvent) {
        val player = event.source.m_7639_()
        if (player is ServerPlayer && event.entity is Monster) {
            val uuid = player.m_20148_()
            val kills = playerKillTimes.computeIfAbsent(uuid) { mutableListOf() }

            kills.add(System.currentTimeMillis())

            // Forget kills older than 1.5 seconds
            kills.removeIf { System.currentTimeMillis() - it > 1500 }

            // The check runs after pruning, so it sees this kill plus every earlier one from the
            // last 1.5 seconds. For example, kills at 0, 1000 and 1400 ms report 3 kills in a
            // 1400 ms window.
            checkAchievement(player, kills)
        }
    }

    private val playerKillTimes: MutableMap<UUID, MutableList<Long>> = HashMap()

    private fun checkAchievement(player: ServerPlayer, kills: List<Long>) {
        // The list is never empty here because a kill was just added. A lone kill gives a window
        // of 0.
        val timeWindow = kills.last() - kills.first()

        ModAdvancementTriggers.RAPID_KILL.trigger(player, kills.size, timeWindow.toInt())
    }
}
