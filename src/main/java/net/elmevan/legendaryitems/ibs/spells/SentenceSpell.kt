/*
 * Defines a long-cast lightning spell that fires one crimson arrow from the caster's eye position
 * along their facing direction. The arrow is spawned only on the server, and AbstractSpell's
 * shared cast handling runs afterwards either way.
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
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.elmevan.legendaryitems.entity.CrimsonArrowEntity
import net.elmevan.legendaryitems.entity.ModEntityTypes

@AutoSpellConfig
class SentenceSpell : AbstractSpell() {

    private val id = ResourceLocation("legendaryitems", "sentence")

    override fun getSpellResource() = id

    override fun getCastType() = CastType.LONG

    
    init {
        // castTime is in ticks, so 20 ticks is one second of channelling at the normal 20 ticks
        // per second.
        castTime = 20
        baseManaCost = 65
    }

    /**
     * The arrow's last constructor argument is spellLevel > 1, which, with a maximum level of 2,
     * is true only at level 2.
     */
    override fun onCast(world: Level, spellLevel: Int, entity: LivingEntity, castSource: CastSource, playerMagicData: MagicData) {

        // Only server processes logic spawning entities
        if (!world.isClientSide) {
            // 发射水晶箭
            val crimsonArrow = CrimsonArrowEntity(
                ModEntityTypes.CRIMSON_ARROW.get(),
                world,
                entity.x,
                entity.eyeY,
                entity.z,
                entity,
                spellLevel > 1
            )

            // 让水晶箭的方向与施法者的视线方向完全一致
            crimsonArrow.shootFromRotation(entity, entity.xRot, entity.yRot, 0.0f, 2.0f, 1.0f)

            // The call above gives the arrow a velocity of 2.0 and an inaccuracy of 1.0, but the
            // arrow is not in the world until it is added here.
            world.addFreshEntity(crimsonArrow)
        }

        super.onCast(world, spellLevel, entity, castSource, playerMagicData)
    }

    /**
     * The spell allows only levels 1 and 2, with an 18-second cooldown between casts.
     */
    private val defaultConfig = DefaultConfig()
        .setMinRarity(SpellRarity.COMMON)
        .setSchoolResource(SchoolRegistry.LIGHTNING_RESOURCE)
        .setMaxLevel(2)
        .setCooldownSeconds(18.0)
        .build()

    override fun getDefaultConfig() = defaultConfig

}
