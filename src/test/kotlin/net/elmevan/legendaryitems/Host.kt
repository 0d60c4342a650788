package net.elmevan.legendaryitems

import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.ModLoader

/** Boots the stand-in host once per test run, as a physical client with an integrated server. */
object Host {
    fun boot() = ModLoader.load(Dist.CLIENT)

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
