/*
 * Checks that the legendaryitems:rapid_kill advancement is earned after three quick monster kills
 * by a server player and not otherwise, and that its title and description keys exist. kill lands
 * one arrow-sourced 100-point hit and done reads the player's progress. Each case in the second
 * test uses its own player, so no count carries over between them.
 */
package net.elmevan.legendaryitems

import net.minecraft.locale.Language
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.projectile.Arrow
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RapidKillTest {
    init { Host.boot() }

    private val rapidKill = ResourceLocation("legendaryitems", "rapid_kill")

    /**
     * Asserts that m_6469_ accepted the hit; the source comes from killer.m_269291_().m_269418_
     * with a fresh Arrow owned by killer.
     */
    private fun kill(killer: LivingEntity, victim: LivingEntity = Monster(Host.ZOMBIE, killer.m_9236_())) =
        assertTrue(victim.m_6469_(killer.m_269291_().m_269418_(Arrow(killer.m_9236_(), killer), killer), 100f))

    private fun done(player: ServerPlayer) = player.advancements.isDone(rapidKill)

    @Test
    fun `three monster kills within 1,5 s earn the advancement`() {
        val player = Host.serverPlayer()
        repeat(3) { kill(player) }
        assertTrue(done(player))
        assertTrue(listOf("title", "description").all { Language.getInstance().has("advancements.legendaryitems.rapid_kill.$it") })
    }

    @Test
    fun `two kills, kills over more than 1,5 s, animal kills and kills by a monster earn nothing`() {
        val two = Host.serverPlayer()
        repeat(2) { kill(two) }
        kill(Monster(Host.ZOMBIE, two.m_9236_()))
        val animals = Host.serverPlayer()
        repeat(3) { kill(animals, object : LivingEntity(Host.ZOMBIE, animals.m_9236_()) {}) }
        val slow = Host.serverPlayer()
        repeat(2) { kill(slow) }
        // Waits real time, not level ticks, before the third kill.
        Thread.sleep(1600)
        kill(slow)
        assertFalse(done(two) || done(animals) || done(slow))
    }
}
