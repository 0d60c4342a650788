/*
 * Boots the mod and checks what loading produces: the single mod id, the interfaces woven into
 * ServerPlayer and AbstractArrow by mixins, and the five items, registered and listed in that
 * order in the combat tab. It also checks for the crimson arrow entity type and its renderer, a
 * main_channel with one message, the rapid_kill criterion trigger and the quiver key mapping.
 */
package net.elmevan.legendaryitems

import net.elmevan.legendaryitems.entity.ModEntityTypes
import net.elmevan.legendaryitems.mixin.AbstractArrowAccessor
import net.elmevan.legendaryitems.mixinexpander.IPlayerExpander
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.level.Level
import net.minecraftforge.fml.ModLoader
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ModLoadTest {
    @Test
    fun `the mod loads with its mixins woven and registers its content`() {
        Host.boot()
        assertEquals(listOf("legendaryitems"), ModLoader.MOD_IDS)
        assertTrue(IPlayerExpander::class.java.isAssignableFrom(ServerPlayer::class.java))
        assertTrue(AbstractArrowAccessor::class.java.isAssignableFrom(AbstractArrow::class.java))
        assertTrue(ServerPlayer(Level(false)) is IPlayerExpander)
        val items = listOf("quiver", "crescens_crossbow", "crescens_power_crossbow", "auto_fire_hook", "netherite_arrow")
        for (name in items) assertTrue(ForgeRegistries.ITEMS.getValue(ResourceLocation("legendaryitems", name)) != null, name)
        // Only the legendaryitems entries are compared, so vanilla items in the tab do not matter,
        // but their order does.
        assertEquals(items.map { ForgeRegistries.ITEMS.getValue(ResourceLocation("legendaryitems", it)) }, ModLoader.combatTab.entries.map { it.item }.filter { ForgeRegistries.ITEMS.getKey(it)!!.namespace == "legendaryitems" })
        assertTrue(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation("legendaryitems", "crimson_arrow")) != null)
        // The channel must exist under this name and carry exactly one registered message.
        assertTrue(NetworkRegistry.CHANNELS.any { it.name == ResourceLocation("legendaryitems", "main_channel") && it.messageCount() == 1 })
        assertTrue(CriteriaTriggers.TRIGGERS.containsKey(ResourceLocation("legendaryitems", "rapid_kill")))
        assertEquals("key.legendaryitems.quiver_screen", Minecraft.m_91087_().f_91066_.keyMappings.single().name)
        assertTrue(EntityRenderers.PROVIDERS.containsKey(ModEntityTypes.CRIMSON_ARROW.get()))
    }
}
