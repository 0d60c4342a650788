/*
 * Tests two lightning spells from ModSpells, super_charge and sentence, along with the reloading
 * boost effect and the crimson arrow that the second spell fires. Registry and language checks
 * come first. Then onCast is called directly for server and client players and a Monster, and the
 * results are read back as amplifier and duration pairs, item cooldowns and the level's entities.
 * The arrow is followed tick by tick in a Host server level through damage, push, saved LifeTime,
 * despawn and block hits, and it is rendered once so its animation controller can be read.
 */
package net.elmevan.legendaryitems

import com.mojang.blaze3d.vertex.PoseStack
import io.redspace.ironsspellbooks.api.magic.MagicData
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry
import io.redspace.ironsspellbooks.api.registry.SpellRegistry
import io.redspace.ironsspellbooks.api.spells.CastSource
import io.redspace.ironsspellbooks.registries.MobEffectRegistry
import net.elmevan.legendaryitems.effect.ModMobEffects
import net.elmevan.legendaryitems.entity.CrimsonArrowEntity
import net.elmevan.legendaryitems.entity.ModEntityTypes
import net.elmevan.legendaryitems.ibs.spells.ModSpells
import net.elmevan.legendaryitems.item.ModItems
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.core.BlockPos
import net.minecraft.locale.Language
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class SpellTest {
    init { Host.boot() }

    /**
     * Gives null when the effect is absent, else amplifier to duration, so 2 to 30 means amplifier
     * 2 lasting 30 ticks.
     */
    private fun effect(entity: LivingEntity, effect: net.minecraft.world.effect.MobEffect) = entity.getEffect(effect)?.let { it.amplifier to it.duration }

    @Test
    fun `both spells and the reloading boost are registered with their configs and names`() {
        // Each Triple is name, cooldown in seconds and mana cost at levels 1 and 2; under the
        // stub's base plus per-level formula, 40 and 50 mean a base of 40 rising by 10, while
        // sentence stays at 65.
        for ((name, cooldown, mana) in listOf(Triple("super_charge", 25.0, listOf(40, 50)), Triple("sentence", 18.0, listOf(65, 65)))) {
            val spell = SpellRegistry.getSpell(ResourceLocation("legendaryitems", name))
            assertEquals(SchoolRegistry.LIGHTNING_RESOURCE, spell.defaultConfig.schoolResource)
            assertEquals(2 to cooldown, spell.defaultConfig.maxLevel to spell.defaultConfig.cooldownInSeconds)
            assertEquals(mana, listOf(spell.getManaCost(1), spell.getManaCost(2)))
            assertTrue(Language.getInstance().has("spell.legendaryitems.$name"))
        }
        // The effect in Forge's registry must be the very instance that ModMobEffects holds.
        assertSame(ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get(), ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation("legendaryitems", "crescens_crossbow_reloading_boost")))
        assertTrue(Language.getInstance().has("effect.legendaryitems.crescens_crossbow_reloading_boost"))
    }

    @Test
    fun `Super Charge speeds the caster, boosts reloading, hides it at level 2 and cools a player's crossbow`() {
        val first = Host.serverPlayer()
        ModSpells.SUPER_CHARGE.get().onCast(first.m_9236_(), 1, first, CastSource.SPELLBOOK, MagicData())
        assertEquals(2 to 30, effect(first, MobEffects.MOVEMENT_SPEED))
        assertEquals(0 to 150, effect(first, ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get()))
        // At level 1 the caster gets no TRUE_INVISIBILITY, and the Crescens crossbow's entry in
        // m_36335_().cooldowns must be 30.
        assertNull(effect(first, MobEffectRegistry.TRUE_INVISIBILITY.get()))
        assertEquals(30, first.m_36335_().cooldowns[ModItems.CRESCENS_CROSSBOW.get()])
        val second = Host.serverPlayer()
        ModSpells.SUPER_CHARGE.get().onCast(second.m_9236_(), 2, second, CastSource.SPELLBOOK, MagicData())
        assertEquals(2 to 40, effect(second, MobEffects.MOVEMENT_SPEED))
        assertEquals(0 to 100, effect(second, MobEffectRegistry.TRUE_INVISIBILITY.get()))
        val mob = Monster(Host.ZOMBIE, Host.serverLevel())
        // A Monster caster using CastSource.MOB gets the same level 1 speed.
        ModSpells.SUPER_CHARGE.get().onCast(mob.m_9236_(), 1, mob, CastSource.MOB, MagicData())
        assertEquals(2 to 30, effect(mob, MobEffects.MOVEMENT_SPEED))
    }

    @Test
    fun `Sentence fires one crimson arrow from the caster's eye along its look on the server only`() {
        val player = Host.serverPlayer()
        // Yaw -90 with pitch unset gives a look of (1, 0, 0), so a launch speed of 2 means motion
        // (2, 0, 0), which the x and length checks confirm.
        player.setYRot(-90f)
        ModSpells.SENTENCE.get().onCast(player.m_9236_(), 2, player, CastSource.SPELLBOOK, MagicData())
        // single() fails on zero or on more than one crimson arrow, so one cast must spawn exactly
        // one.
        val arrow = player.m_9236_().entities.filterIsInstance<CrimsonArrowEntity>().single()
        assertEquals(Vec3(0.0, player.eyeY, 0.0).toString(), arrow.position().toString())
        assertEquals(2.0, arrow.m_20184_().f_82479_, 1e-6)
        assertEquals(2.0, arrow.m_20184_().length(), 1e-6)
        assertTrue(arrow.affected)
        assertSame(player, arrow.m_19749_())
        val client = Host.clientPlayer()
        // The same cast made in a client player's level must add no arrow.
        ModSpells.SENTENCE.get().onCast(client.m_9236_(), 2, client, CastSource.SPELLBOOK, MagicData())
        assertTrue(client.m_9236_().entities.none { it is CrimsonArrowEntity })
    }

    @Test
    fun `the crimson arrow hits each target once with damage, push and slowness, and lives at most eight ticks`() {
        val level = Host.serverLevel()
        // Spawns at (0, 1, 0) with no owner, sets the motion and adds the arrow to level.
        fun arrow(motion: Vec3, affected: Boolean = true) = CrimsonArrowEntity(ModEntityTypes.CRIMSON_ARROW.get(), level, 0.0, 1.0, 0.0, null, affected)
            .apply { setDeltaMovement(motion); level.addFreshEntity(this) }
        // With motion 2 along z the arrow goes 0, 2, 4, so two ticks bring it to this target.
        val target = Monster(Host.ZOMBIE, level).apply { setPos(0.0, 0.0, 4.0) }
        level.addFreshEntity(target)
        val crimson = arrow(Vec3(0.0, 0.0, 2.0))
        assertTrue(crimson.isNoGravity && crimson.m_36796_() > 0 && crimson.f_36705_ == AbstractArrow.Pickup.DISALLOWED)
        repeat(2) { level.tick() }
        assertEquals(10f, target.health)
        assertEquals(Vec3(0.0, 0.1, 0.6).toString(), target.m_20184_().toString())
        assertEquals(3 to 60, effect(target, MobEffects.f_19597_))
        // LifeTime counts ticks lived, so it is 2 after the two ticks above, and it survives a
        // save and load into reloaded.
        assertEquals(2, crimson.saveWithoutId(CompoundTag()).m_128451_("LifeTime"))
        val reloaded = arrow(Vec3.ZERO).apply { load(crimson.saveWithoutId(CompoundTag())) }
        assertEquals(2, reloaded.saveWithoutId(CompoundTag()).m_128451_("LifeTime"))
        // Clearing invulnerableTime removes the hurt cooldown, so unchanged health on the next
        // tick shows that the arrow does not hit the same target twice.
        target.invulnerableTime = 0
        level.tick()
        assertEquals(10f, target.health)
        repeat(4) { level.tick() }
        assertFalse(crimson.isRemoved)
        // crimson has lived seven ticks, and reloaded resumed from 2 with the same five; this
        // eighth tick removes both.
        level.tick()
        assertTrue(crimson.isRemoved && reloaded.isRemoved)

        val still = arrow(Vec3.ZERO)
        // The block sits one step ahead of an arrow spawned at (0, 1, 0) that moves +2 along z.
        level.solidBlocks.add(BlockPos(0, 1, 1))
        val blocked = arrow(Vec3(0.0, 0.0, 2.0))
        level.tick()
        // One tick removes both the motionless arrow and the one whose path meets the block.
        assertTrue(still.isRemoved && blocked.isRemoved)
    }

    @Test
    fun `the crimson arrow's controller plays its animation while it moves`() {
        val level = Host.serverLevel()
        val crimson = ModEntityTypes.CRIMSON_ARROW.get().m_20615_(level)
        val renderer = EntityRenderers.create(ModEntityTypes.CRIMSON_ARROW.get())
        val controller = crimson.animatableInstanceCache.getManagerForId(crimson.m_19879_().toLong()).animationControllers["controller"]!!
        crimson.setDeltaMovement(Vec3(0.0, 0.0, 1.0))
        // One render with nonzero motion must start a raw animation whose only stage is animation;
        // with zero motion the controller ends with none.
        renderer.m_7392_(crimson, 0f, 0f, PoseStack(), object : MultiBufferSource {}, 0)
        assertEquals(listOf("animation"), controller.currentRawAnimation.animationStages)
        crimson.setDeltaMovement(Vec3.ZERO)
        renderer.m_7392_(crimson, 0f, 0f, PoseStack(), object : MultiBufferSource {}, 0)
        assertNull(controller.currentRawAnimation)
    }
}
