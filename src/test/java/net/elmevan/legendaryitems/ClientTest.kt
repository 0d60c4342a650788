/*
 * Exercises the client side against a booted client: the quiver key mapping and the screen it
 * opens, the Crescens crosshair overlay in a rendered frame, the crossbow model properties, the
 * crimson arrow renderer's pose handling and the crimson particle provider. Every test builds its
 * local player with Host.clientPlayer, which clears any open screen, so a screen left open by one
 * test does not leak into the next. The test that changes the camera type sets it back to first
 * person at its end.
 */
package net.elmevan.legendaryitems

import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.math.Axis
import net.elmevan.legendaryitems.client.gui.screen.QuiverSelectScreen
import net.elmevan.legendaryitems.client.particle.CrimsonParticle
import net.elmevan.legendaryitems.entity.CrimsonArrowEntity
import net.elmevan.legendaryitems.entity.ModEntityTypes
import net.elmevan.legendaryitems.item.CrescensCrossbowItem
import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.particle.ModParticleTypes
import net.minecraft.client.CameraType
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.client.renderer.item.ItemProperties
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.InteractionHand.OFF_HAND
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW
import software.bernie.geckolib.renderer.GeoEntityRenderer

class ClientTest {
    init { Host.boot() }

    /**
     * Read after the init block has booted, because property initialisers and init blocks run in
     * declaration order.
     */
    private val mc = Minecraft.m_91087_()

    @Test
    fun `the open-quiver key is B and key and mouse input reach it through the Forge bus`() {
        // single() also asserts that the mod adds exactly one key mapping.
        val key = mc.f_91066_.keyMappings.single()
        assertEquals(GLFW.GLFW_KEY_B to "key.categories.legendaryitems", key.key.m_84873_() to key.category)
        val client = Host.clientPlayer()
        // A worn quiver in the back slot is what the key opens the screen for.
        Host.wear(client, Host.quiver(ItemStack(ModItems.NETHERITE_ARROW.get())))
        mc.f_91067_.onPress(GLFW.GLFW_KEY_B, GLFW.GLFW_PRESS, 0)
        assertTrue(mc.f_91080_ is QuiverSelectScreen)
        assertEquals("Select Projectiles", mc.f_91080_!!.title.string)
    }

    @Test
    fun `the Crescens crosshair is drawn faint and centred in first-person view only`() {
        val client = Host.clientPlayer()
        // Keeps only the draw calls made with the overlay texture, so other HUD drawing cannot
        // affect the counts.
        fun frame() = mc.renderFrame().drawn.filter { it.what == ResourceLocation("legendaryitems", "textures/gui/crescens_crossbow_overlay.png") }
        // Without a Crescens crossbow in either hand, nothing is drawn.
        assertTrue(frame().isEmpty())
        val crossbow = ItemStack(ModItems.CRESCENS_CROSSBOW.get())
        // Two hits are recorded first; with them, the test expects the region at u 80, v 0.
        repeat(2) { CrescensCrossbowItem.incrementHits(crossbow) }
        client.m_21008_(OFF_HAND, crossbow)
        val drawn = frame().single()
        // The values are x, y, u, v, width, height and alpha; the 0.075 alpha is what makes the
        // crosshair faint.
        assertEquals(listOf(140f, 123f, 80f, 0f, 39f, 11f, 0.075f), with(drawn) { listOf(x, y, u, v, width, height, alpha).map { it.toFloat() } })
        // After drawing, blending is off and the shader colour is back to white, so later HUD
        // drawing is neither translucent nor tinted.
        assertFalse(RenderSystem.isBlendEnabled())
        assertArrayEquals(floatArrayOf(1f, 1f, 1f, 1f), RenderSystem.getShaderColor())
        client.m_21008_(MAIN_HAND, ItemStack(ModItems.CRESCENS_POWER_CROSSBOW.get()))
        // The off-hand Crescens is still held, yet only one overlay is drawn, and it is the power
        // crossbow's at u 0, v 16, so the main hand wins.
        assertEquals(0f to 16f, frame().single().let { it.u to it.v })
        mc.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK
        // Third-person view hides the overlay; the camera is reset afterwards so later tests
        // render in first person.
        assertTrue(frame().isEmpty())
        mc.f_91066_.cameraType = CameraType.FIRST_PERSON
    }

    @Test
    fun `pull, pulling and charged read the crossbow as its model needs`() {
        val client = Host.clientPlayer()
        val crossbow = ItemStack(ModItems.CRESCENS_CROSSBOW.get())
        // Reads a model property with the client as the entity, at seed 0.
        fun property(name: String, stack: ItemStack = crossbow) = ItemProperties.getProperty(stack.item, ResourceLocation(name)).unclampedCall(stack, null, client, 0)
        client.m_21008_(MAIN_HAND, crossbow)
        client.startUsingItem(MAIN_HAND)
        repeat(10) { client.m_8119_() }
        assertEquals(0.4f, property("pull"), 1e-6f)
        // A copy reads 0 for pulling, so the property checks the exact stack being used, not
        // merely its item.
        assertEquals(1f to 0f, property("pulling") to property("pulling", crossbow.m_41777_()))
        CrossbowItem.m_40884_(crossbow, true)
        // charged reads 1 even with a null entity, so it depends only on the stack, and a fresh
        // stack of the same item reads 0.
        assertEquals(1f to 0f, ItemProperties.getProperty(crossbow.item, ResourceLocation("charged")).let { it.unclampedCall(crossbow, null, null, 0) to it.unclampedCall(ItemStack(crossbow.item), null, client, 0) })
    }

    @Test
    fun `the crimson arrow renderer turns the pose by yaw then pitch and leaves the stack as it found it`() {
        val arrow = CrimsonArrowEntity(ModEntityTypes.CRIMSON_ARROW.get(), ClientLevel()).apply { setYRot(30f); setXRot(20f) }
        val renderer = EntityRenderers.create(ModEntityTypes.CRIMSON_ARROW.get()) as GeoEntityRenderer<CrimsonArrowEntity>
        val pose = PoseStack()
        renderer.m_7392_(arrow, 0f, 0f, pose, object : MultiBufferSource {}, 0)
        // The expected pose turns 30 degrees about f_252436_ and then by the negated pitch of 20
        // degrees about f_252529_, in that order.
        assertTrue(Matrix4f().rotate(Axis.f_252436_.m_252977_(30f)).rotate(Axis.f_252529_.m_252977_(-20f)).equals(renderer.renderedPose, 1e-5f))
        // Depth 1 and an identity matrix after rendering show that every push was matched by a
        // pop.
        assertEquals(1 to Matrix4f(), pose.depth() to pose.pose())
    }

    @Test
    fun `the crimson particle provider makes a particle with the given motion, lifetime 20 and a 1,3 times quad`() {
        val level = ClientLevel()
        // The last three numbers are the motion handed to the provider, (0, 0.025, 0).
        level.m_7106_(ModParticleTypes.CRIMSON.get(), 0.0, 0.0, 0.0, 0.0, 0.025, 0.0)
        val particle = level.particles.single() as CrimsonParticle
        assertEquals(listOf(0.0, 0.025, 0.0), particle.motion.toList())
        // The test expects lifetime 20 and quad size 0.26, the 1.3 times quad named in the test.
        assertEquals(20 to 0.26f, particle.lifetime to particle.quadSize)
    }
}
