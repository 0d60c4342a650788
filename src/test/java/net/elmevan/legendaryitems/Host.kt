package net.elmevan.legendaryitems

import net.elmevan.legendaryitems.item.ModItems
import net.elmevan.legendaryitems.item.QuiverItem
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.Arrow
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.ModLoader
import top.theillusivec4.curios.api.CuriosApi

/** Boots the stand-in host once per test run, as a physical client with an integrated server. */
object Host {
    fun boot() = ModLoader.load(Dist.CLIENT)

    fun quiver(vararg contents: ItemStack) = ItemStack(ModItems.QUIVER.get()).also { q -> contents.forEach { QuiverItem.addProjectiles(q, it, it.count) } }

    fun counts(quiver: ItemStack) = QuiverItem.getProjectiles(quiver)!!.map { it.count }

    fun wear(player: Player, stack: ItemStack) = CuriosApi.getCuriosInventory(player).ifPresent { it.getStacksHandler("back").get().stacks.setStackInSlot(0, stack) }

    val ZOMBIE: EntityType<Monster> = EntityType.Builder.m_20704_({ t, l -> Monster(t, l) }, MobCategory.MONSTER).m_20712_("zombie")
    private var spot = 0.0

    /** A new monster on a spot of its own, hit within one level tick by the arrow (of the owner's by default). */
    fun shoot(owner: Player, arrow: AbstractArrow = Arrow(owner.m_9236_(), owner)): Monster {
        val target = Monster(ZOMBIE, owner.m_9236_()).apply { setPos(spot++ * 10 + 10, 0.0, 0.0) }
        owner.m_9236_().addFreshEntity(target)
        arrow.setPos(target.x, 1.0, -2.0)
        arrow.setDeltaMovement(Vec3(0.0, 0.0, 3.0))
        owner.m_9236_().addFreshEntity(arrow)
        owner.m_9236_().tick()
        return target
    }

    fun serverLevel() = Level(false).also { boot() }

    fun serverPlayer(level: Level = serverLevel()) = ServerPlayer(level).also { level.addFreshEntity(it) }

    /** A fresh client world with its local player, who speaks for a player on the server. */
    fun clientPlayer(server: ServerPlayer = serverPlayer()): LocalPlayer {
        boot()
        val mc = Minecraft.m_91087_()
        mc.f_91080_ = null
        mc.f_91074_ = LocalPlayer(ClientLevel(), server)
        return mc.f_91074_!!
    }
}
