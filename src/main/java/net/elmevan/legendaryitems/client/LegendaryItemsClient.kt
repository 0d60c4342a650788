/*
 * Registers the mod's client-side pieces through Forge event handlers: a Curios renderer for the
 * quiver, the quiver key mapping, crossbow item properties, the crimson particle sprite set and
 * the crimson arrow renderer. Each annotated method handles one registration event and does
 * nothing else. The three unannotated methods pass HUD and input events straight on to
 * CrescensCrossbowOverlayRender and ModKeyMappings. registerCrossbowItemProperty gives a crossbow
 * three float properties, "pull", "pulling" and "charged", computed from the stack and its holder
 * each time they are read.
 */
package net.elmevan.legendaryitems.client

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.item.ItemProperties
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.client.event.ModelEvent
import net.minecraftforge.client.event.RegisterKeyMappingsEvent
import net.minecraftforge.client.event.RegisterParticleProvidersEvent
import net.minecraftforge.client.event.RenderGuiOverlayEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.elmevan.legendaryitems.client.gui.CrescensCrossbowOverlayRender
import net.elmevan.legendaryitems.client.input.ModKeyMappings
import net.elmevan.legendaryitems.client.particle.CrimsonParticle
import net.elmevan.legendaryitems.client.renderer.CrimsonArrowRenderer
import net.elmevan.legendaryitems.client.renderer.QuiverCurioRenderer
import net.elmevan.legendaryitems.entity.ModEntityTypes
import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.particle.ModParticleTypes
import top.theillusivec4.curios.api.client.CuriosRendererRegistry

/**
 * Has no fields, so any instance behaves the same; each method depends only on its event and the
 * mod's registries.
 */
class LegendaryItemsClient {
    @SubscribeEvent
    fun onClientSetup(event: FMLClientSetupEvent) {
        // Passes the constructor reference as a factory, so Curios creates QuiverCurioRenderer
        // instances itself.
        CuriosRendererRegistry.register(ModItems.QUIVER.get(), ::QuiverCurioRenderer)
    }

    @SubscribeEvent
    fun onRegisterKeyBinds(event: RegisterKeyMappingsEvent) {
        // QuiverSelectScreen compares input against this same mapping's key to close itself.
        event.register(ModKeyMappings.OPEN_QUIVER_SCREEN_KEY)
    }

    @SubscribeEvent
    fun onModelEvent(event: ModelEvent.RegisterAdditional) {
        // Both crossbow variants get identical property functions.
        registerCrossbowItemProperty(ModItems.CRESCENS_CROSSBOW.get())
        registerCrossbowItemProperty(ModItems.CRESCENS_POWER_CROSSBOW.get())
    }

    @SubscribeEvent
    fun onRegisterParticleProvider(event: RegisterParticleProvidersEvent) {
        event.registerSpriteSet(ModParticleTypes.CRIMSON.get(), CrimsonParticle::Provider)
    }

    @SubscribeEvent
    fun onRegisterRenderer(event: EntityRenderersEvent.RegisterRenderers) {
        event.registerEntityRenderer(ModEntityTypes.CRIMSON_ARROW.get(), ::CrimsonArrowRenderer)
    }

    /**
     * Forwards every post-overlay event; the renderer itself returns early when it has nothing to
     * draw.
     */
    fun onRenderHud(event: RenderGuiOverlayEvent.Post) {
        CrescensCrossbowOverlayRender.renderCrescensCrossbowCrosshair(event)
    }

    fun onMousePressed(event: InputEvent.MouseButton) {
        ModKeyMappings.mousePressed(event)
    }

    fun onKeyPressed(event: InputEvent.Key) {
        ModKeyMappings.keyPressed(event)
    }

    private fun registerCrossbowItemProperty(item: CrossbowItem) {
        // "pull" is 0 when there is no holder or when m_40932_ is true for the stack. Otherwise it
        // is (m_41779_ - m_21212_) / m_40939_, with both operands converted to float before
        // dividing so the result is not truncated by integer division. For example, a difference
        // of 10 over 25 gives 0.4.
        ItemProperties.register(item, ResourceLocation("pull"))
        { stack: ItemStack, _: ClientLevel?, entity: LivingEntity?, _: Int ->
            if (entity == null) {
                0.0f
            } else if (CrossbowItem.m_40932_(stack)) {
                0.0f
            } else {
                (stack.m_41779_() - entity.m_21212_())
                    .toFloat() / CrossbowItem.m_40939_(stack).toFloat()
            }
        }
        // Is 1 only when the holder exists, m_6117_ is true, m_21211_ is this exact stack instance
        // (=== compares identity, not contents) and m_40932_ is false.
        ItemProperties.register(item, ResourceLocation("pulling"))
        { stack: ItemStack, _: ClientLevel?, entity: LivingEntity?, _: Int ->
            if (
                entity != null
                && entity.m_6117_()
                && entity.m_21211_() === stack
                && !CrossbowItem.m_40932_(stack)
            ) {
                1.0f
            } else {
                0.0f
            }
        }
        // Reads only the stack, so it also gives a value when no holder is passed.
        ItemProperties.register(item, ResourceLocation("charged"))
        { stack: ItemStack, _: ClientLevel?, _: LivingEntity?, _: Int ->
            if (CrossbowItem.m_40932_(stack)) 1.0f else 0.0f
        }
    }
}
