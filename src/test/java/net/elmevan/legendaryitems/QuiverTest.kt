/*
 * Tests the quiver end to end: inventory clicks that fill it and empty it, bows and crossbows
 * drawing ammo from a worn or held quiver, arrow pickup into it, the select screen whose chosen
 * slot the server draws from next, and the Curios renderer for a worn quiver. counts() returns the
 * four slot counts in order, so a list such as [64, 1, 0, 0] reads slot 0 to slot 3.
 */
package net.elmevan.legendaryitems

import com.mojang.blaze3d.vertex.PoseStack
import net.elmevan.legendaryitems.Host.counts
import net.elmevan.legendaryitems.Host.quiver
import net.elmevan.legendaryitems.Host.wear
import net.elmevan.legendaryitems.client.gui.screen.QuiverSelectScreen
import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.item.QuiverItem
import net.minecraft.client.Minecraft
import net.minecraft.client.model.EntityModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.RenderLayerParent
import net.minecraft.client.renderer.texture.OverlayTexture
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.InteractionHand.OFF_HAND
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.Arrow
import net.minecraft.world.inventory.ClickAction
import net.minecraft.world.inventory.InventoryMenu
import net.minecraft.world.item.CrossbowItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW
import top.theillusivec4.curios.api.SlotContext
import top.theillusivec4.curios.api.client.CuriosRendererRegistry

class QuiverTest {
    init { Host.boot() }

    private fun arrows(count: Int) = ItemStack(Items.ARROW, count)
    private fun netherite(count: Int) = ItemStack(ModItems.NETHERITE_ARROW.get(), count)

    @Test
    fun `clicks fill the quiver with arrows up to the stack size and empty its selected slot`() {
        val player = Host.serverPlayer()
        val inventory = player.m_150109_()
        val menu = InventoryMenu(player)
        val quiver = quiver()
        inventory.m_6836_(0, quiver)
        menu.carried = arrows(60)
        // Left-clicking 60 arrows onto the quiver puts all of them into slot 0.
        menu.clicked(0, ClickAction.PRIMARY)
        menu.carried = arrows(10)
        menu.clicked(0, ClickAction.PRIMARY)
        // Of the next 10, only 4 fit, filling slot 0 to 64, and the other 6 stay on the cursor
        // instead of spilling into slot 1.
        assertEquals(6, menu.carried.count)
        menu.clicked(0, ClickAction.SECONDARY)
        // A right click puts in a single arrow, which lands in slot 1 because slot 0 is full.
        assertEquals(5, menu.carried.count)
        assertEquals(listOf(64, 1, 0, 0), counts(quiver))

        menu.carried = quiver
        inventory.m_6836_(0, ItemStack.EMPTY)
        inventory.m_6836_(1, netherite(3))
        // Clicking with the quiver carried pulls all 3 netherite arrows into the next free quiver
        // slot, slot 2.
        menu.clicked(1, ClickAction.PRIMARY)
        assertTrue(inventory.m_8020_(1).isEmpty)
        assertEquals(listOf(64, 1, 3, 0), counts(quiver))

        menu.clicked(2, ClickAction.SECONDARY)
        // A right click on an empty slot empties the selected slot, slot 0 by default, and all 64
        // arrows land there.
        assertEquals(64, inventory.m_8020_(2).count)
        assertEquals(listOf(0, 1, 3, 0), counts(quiver))

        val stick = ItemStack(Items.STICK, 7)
        inventory.m_6836_(3, stick)
        menu.clicked(3, ClickAction.PRIMARY)
        // Sticks are refused, so neither the stick stack nor the quiver changes.
        assertEquals(7, stick.count)
        assertEquals(listOf(0, 1, 3, 0), counts(quiver))

        val renamed = ItemStack(ModItems.QUIVER.get()).also { it.m_41784_().putString("Name", "Q") }
        inventory.m_6836_(4, renamed)
        menu.carried = arrows(3)
        menu.clicked(4, ClickAction.PRIMARY)
        assertEquals(listOf(3, 0, 0, 0), counts(renamed))
        // A quiver whose tag already holds other keys stores arrows and keeps the Name key intact.
        assertEquals("Q", renamed.tag!!.getString("Name"))
    }

    @Test
    fun `bows and crossbows draw from the worn quiver, then the off hand, never the inventory`() {
        val player = Host.serverPlayer()
        val worn = quiver(netherite(2))
        val held = quiver(arrows(5))
        wear(player, worn)
        player.m_21008_(OFF_HAND, held)
        player.m_150109_().m_6836_(5, arrows(10))
        val bow = ItemStack(Items.BOW)
        player.m_21008_(MAIN_HAND, bow)
        bow.m_41682_(player.m_9236_(), player, MAIN_HAND)
        repeat(20) { player.m_8119_() }
        player.releaseUsingItem()
        val shot = player.m_9236_().entities.filterIsInstance<AbstractArrow>().single()
        assertTrue(shot.persistentData.m_128471_("legendaryitems:arrow_bypass_invulnerable"))
        // The bow took one netherite arrow from the worn quiver first, ignoring the held quiver
        // and the inventory, so 2 became 1 and the shot carries the bypass flag.
        assertEquals(listOf(1, 0, 0, 0), counts(worn))

        wear(player, ItemStack.EMPTY)
        val crossbow = ItemStack(Items.CROSSBOW)
        player.m_21008_(MAIN_HAND, crossbow)
        crossbow.m_41682_(player.m_9236_(), player, MAIN_HAND)
        // With the worn quiver removed, 25 ticks, a plain crossbow's charge duration, load it from
        // the off-hand quiver.
        repeat(25) { player.m_8119_() }
        player.releaseUsingItem()
        assertTrue(CrossbowItem.m_40932_(crossbow))
        assertEquals(listOf(4, 0, 0, 0), counts(held))
        // The 10 arrows in inventory slot 5 are untouched, because the crossbow drew from the
        // quiver.
        assertEquals(10, player.m_150109_().m_8020_(5).count)
    }

    @Test
    fun `picked-up arrows go into the worn quiver, and into a held one only when it is not empty`() {
        val player = Host.serverPlayer()
        val level = player.m_9236_()
        // The block below the player stops the downward arrow where it can be picked up.
        level.solidBlocks.add(BlockPos(0, -1, 0))
        fun pickUpArrow() {
            level.addFreshEntity(Arrow(level, player).apply { setDeltaMovement(Vec3(0.0, -1.0, 0.0)) })
            repeat(3) { level.tick() }
        }
        val worn = quiver()
        wear(player, worn)
        pickUpArrow()
        assertEquals(listOf(1, 0, 0, 0), counts(worn))

        wear(player, ItemStack.EMPTY)
        val held = quiver()
        player.m_21008_(OFF_HAND, held)
        pickUpArrow()
        // An empty held quiver takes nothing, so the arrow goes to inventory slot 0 instead.
        assertEquals(listOf(0, 0, 0, 0), counts(held))
        assertEquals(1, player.m_150109_().m_8020_(0).count)
        QuiverItem.addProjectiles(held, arrows(1), 1)
        pickUpArrow()
        // Once the held quiver holds an arrow, the next pickup joins it, making 2.
        assertEquals(listOf(2, 0, 0, 0), counts(held))
        assertTrue(level.entities.none { it is Arrow })
    }

    @Test
    fun `the select screen chooses the slot that the server draws from next`() {
        val server = Host.serverPlayer()
        val client = Host.clientPlayer(server)
        val mc = Minecraft.m_91087_()
        server.m_21008_(MAIN_HAND, quiver(arrows(5), netherite(2)))
        client.m_21008_(MAIN_HAND, quiver(arrows(5), netherite(2)))
        // On the server, use returns CONSUME and opens no screen; the screen is opened only on the
        // client.
        assertEquals(InteractionResult.CONSUME, server.m_21205_().m_41682_(server.m_9236_(), server, MAIN_HAND).m_19089_())
        assertNull(mc.f_91080_)

        client.m_21205_().m_41682_(client.m_9236_(), client, MAIN_HAND)
        val screen = mc.f_91080_ as QuiverSelectScreen
        mc.f_91067_.onScroll(-1.0)
        // Scrolling by -1 moves the selection from 0 to 1.
        assertEquals(1, screen.selectedSlot)
        mc.f_91067_.onScroll(1.0)
        mc.f_91067_.onScroll(1.0)
        // From 1, two scrolls of +1 go to 0 and then wrap round to 3, the last of the four slots.
        assertEquals(3, screen.selectedSlot)
        mc.f_91067_.onMove(screen.xBar + 25.0, screen.yBar + 5.0)
        // Hovering 25 to the right of the bar's left edge and 5 below its top selects slot 1.
        assertEquals(1, screen.selectedSlot)
        // The only text drawn is the name of the item in the selected slot.
        assertEquals("Netherite Arrow", mc.renderFrame().drawn.single { it.kind == "text" }.what)
        client.m_21205_().m_41682_(client.m_9236_(), client, MAIN_HAND)
        // Using the quiver again while the screen is open keeps the same screen instead of opening
        // another.
        assertSame(screen, mc.f_91080_)
        mc.f_91067_.onPress(GLFW.GLFW_MOUSE_BUTTON_2, GLFW.GLFW_RELEASE, 0)
        assertNull(mc.f_91080_)
        // Closing with the right mouse button sent slot 1 to the server, whose own quiver stack
        // now supplies netherite arrows to a bow.
        assertEquals(ModItems.NETHERITE_ARROW.get(), server.m_6298_(ItemStack(Items.BOW)).item)

        val worn = quiver(arrows(5), netherite(2))
        wear(server, worn)
        wear(client, quiver(arrows(5), netherite(2)))
        mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_B, 0, GLFW.GLFW_PRESS, 0)
        // The key opens the screen for the worn quiver, starting at slot 0.
        assertEquals(0, (mc.f_91080_ as QuiverSelectScreen).selectedSlot)
        mc.f_91067_.onScroll(-1.0)
        mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_B, 0, GLFW.GLFW_PRESS, 0)
        assertNull(mc.f_91080_)
        // Closing with the key a second time stores slot 1 as the SelectedSlot byte on the
        // server's worn quiver.
        assertEquals(1, worn.tag!!.getByte("SelectedSlot").toInt())
    }

    @Test
    fun `the worn quiver goes to the item renderer with its pose pushed and popped`() {
        val player = Host.serverPlayer()
        val stack = quiver()
        val pose = PoseStack()
        CuriosRendererRegistry.getRenderer(stack.item).get().render(stack, SlotContext("back", player, 0, false, true), pose,
            object : RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> {}, object : MultiBufferSource {}, 0, 0f, 0f, 0f, 0f, 0f, 0f)
        val rendered = Minecraft.m_91087_().m_91291_().rendered.last()
        assertSame(stack, rendered.stack)
        assertEquals(2, rendered.poseDepth)
        assertEquals(OverlayTexture.f_118083_, rendered.overlay)
        assertEquals(1, pose.depth())
    }
}
