/*
 * Serves as the mod's entry object: its init block attaches the registers for items, entity types,
 * sounds, particles, effects and spells to the mod-loading event bus, and sets up packets,
 * game-wide event handlers, damage types and advancement triggers. Client-only listeners are added
 * only when running on the client distribution. The lazily computed development flag controls
 * devLogger, which returns the shared logger outside production and null inside it.
 */
package net.elmevan.legendaryitems

import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.loading.FMLEnvironment
import net.minecraftforge.fml.loading.FMLLoader
import net.elmevan.legendaryitems.advancement.trigger.ModAdvancementTriggers
import net.elmevan.legendaryitems.client.LegendaryItemsClient
import net.elmevan.legendaryitems.damage.ModDamageTypes
import net.elmevan.legendaryitems.effect.ModMobEffects
import net.elmevan.legendaryitems.entity.ModEntityTypes
import net.elmevan.legendaryitems.event.ModEvents
import net.elmevan.legendaryitems.ibs.spells.ModSpells
import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.networking.ModPacketHandler
import net.elmevan.legendaryitems.particle.ModParticleTypes
import net.elmevan.legendaryitems.sounds.ModSoundEvents
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import thedarkcolour.kotlinforforge.KotlinModLoadingContext

@Mod("legendaryitems")
object LegendaryItems {
    /**
     * Computed once on first access and cached for the rest of the run.
     */
    val development: Boolean by lazy {
        !FMLLoader.isProduction()
    }
    val logger: Logger = LoggerFactory.getLogger("legendaryitems")
    /**
     * Because the flag is cached, this getter yields the same answer on every call; callers need a
     * safe call, so their messages are dropped in production.
     */
    val devLogger: Logger?
        get() =
            if (development) logger
            else null

    init {
        // Registers and the creative tab listener go on the mod's own event bus (kEventBus), while
        // game-wide handlers below go on MinecraftForge.EVENT_BUS.
        ModItems.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        KotlinModLoadingContext.get().kEventBus.addListener(ModItems::onCreativeTabRegistry)
        ModEntityTypes.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModSoundEvents.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModParticleTypes.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        ModMobEffects.REGISTRY.register(KotlinModLoadingContext.get().kEventBus)
        ModPacketHandler.registerMessages()
        MinecraftForge.EVENT_BUS.register(ModEvents())
        ModDamageTypes.registerAll()
        ModAdvancementTriggers.registerAll()
        ModSpells.REGISTER.register(KotlinModLoadingContext.get().kEventBus)
        // Client-side classes are only constructed on a client, so a dedicated server skips this
        // block entirely. One client instance has its annotated handlers registered on the mod
        // bus, plus three explicit game-bus listeners for HUD rendering, keys and mouse.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            val client = LegendaryItemsClient()
            KotlinModLoadingContext.get().kEventBus.register(client)
            MinecraftForge.EVENT_BUS.addListener(client::onRenderHud)
            MinecraftForge.EVENT_BUS.addListener(client::onKeyPressed)
            MinecraftForge.EVENT_BUS.addListener(client::onMousePressed)
        }
    }
}
