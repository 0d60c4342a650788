/*
 * Defines an instant lightning spell that gives the caster short buffs: Speed III, a crossbow
 * reloading boost and, at level 2, true invisibility. For players, it also puts the Crescens
 * crossbow item on a cooldown as long as the base buff.
 */
package net.elmevan.legendaryitems.ibs.spells

import io.redspace.ironsspellbooks.api.config.DefaultConfig
import io.redspace.ironsspellbooks.api.magic.MagicData
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry
import io.redspace.ironsspellbooks.api.spells.AbstractSpell
import io.redspace.ironsspellbooks.api.spells.AutoSpellConfig
import io.redspace.ironsspellbooks.api.spells.CastSource
import io.redspace.ironsspellbooks.api.spells.CastType
import io.redspace.ironsspellbooks.api.spells.SpellRarity
import io.redspace.ironsspellbooks.registries.MobEffectRegistry
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.effect.ModMobEffects
import net.elmevan.legendaryitems.item.ModItems

@AutoSpellConfig
class SuperChargeSpell : AbstractSpell() {

    private val id = ResourceLocation("legendaryitems", "super_charge")
    /**
     * This is the base buff length in ticks (1.5 seconds), and every duration below except the
     * invisibility is derived from it.
     */
    private val durationTicks = 30

    override fun getSpellResource() = id

    override fun getCastType() = CastType.INSTANT

    private val defaultConfig = DefaultConfig()
        .setMinRarity(SpellRarity.COMMON)
        .setSchoolResource(SchoolRegistry.LIGHTNING_RESOURCE)
        .setMaxLevel(2)
        .setCooldownSeconds(25.0)
        .build()

    init {
        manaCostPerLevel = 10
        baseManaCost = 40
    }

    override fun onCast(level: Level, spellLevel: Int, entity: LivingEntity, castSource: CastSource, playerMagicData: MagicData) {

        // Amplifier 2 is Speed III, and the duration grows by 10 ticks per level, so level 1 gives
        // 30 ticks and level 2 gives 40.
        entity.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SPEED, durationTicks + (spellLevel - 1) * 10, 2, false, false, true))
        // This lasts 30 + 120 = 150 ticks at every level, and the flags (not ambient, no
        // particles, icon shown) match the other effects.
        entity.addEffect(MobEffectInstance(ModMobEffects.CRESCENS_CROSSBOW_RELOADING_BOOST.get(), durationTicks + 120, 0, false, false, true))

        if (spellLevel > 1) {
            entity.addEffect(MobEffectInstance(MobEffectRegistry.TRUE_INVISIBILITY.get(), 100, 0, false, false, true))
        }

        if (entity is Player) {
            // Only players have item cooldowns, so other casters skip this 30-tick cooldown on the
            // crossbow item.
            entity.cooldowns.addCooldown(ModItems.CRESCENS_CROSSBOW.get(), durationTicks)
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData)
    }

    override fun getDefaultConfig() = defaultConfig

}
