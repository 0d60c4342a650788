/*
 * Defines an advancement criterion that reads two integer bounds from JSON and fires for a player
 * when a reported kill count and time window both satisfy them. Deserialising builds one
 * TriggerInstance per criterion. The trigger method hands the live numbers to the base class,
 * which tests each instance through matches.
 */
package net.elmevan.legendaryitems.advancement.trigger

import com.google.gson.JsonObject
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance
import net.minecraft.advancements.critereon.ContextAwarePredicate
import net.minecraft.advancements.critereon.DeserializationContext
import net.minecraft.advancements.critereon.MinMaxBounds
import net.minecraft.advancements.critereon.SimpleCriterionTrigger
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer

class RapidKillTrigger : SimpleCriterionTrigger<RapidKillTrigger.Companion.TriggerInstance>() {
    companion object {
        /**
         * This ID is both the value returned by m_7295_ and the id each instance is built with, so
         * the two stay in step.
         */
        val ID = ResourceLocation("legendaryitems", "rapid_kill")

        const val JSON_REQUIRED_KILLS_NAME = "required_kills"
        const val JSON_MAX_WINDOW_TIME_NAME = "max_window_time"

        data class TriggerInstance(
            val requiredKills: MinMaxBounds.Ints,
            val maxWindowTime: MinMaxBounds.Ints
        ) : AbstractCriterionTriggerInstance(ID, ContextAwarePredicate.f_285567_) {
            /**
             * Both checks must pass, so a count that meets required_kills is still rejected if the
             * window falls outside max_window_time.
             */
            fun matches(kills: Int, time: Int): Boolean {
                return this.requiredKills.m_55390_(kills) &&
                        this.maxWindowTime.m_55390_(time)
            }
        }
    }

    override fun m_7214_(
        jsonObject: JsonObject,
        context: ContextAwarePredicate,
        deserializationContext: DeserializationContext
    ): TriggerInstance {
        val requiredKills = MinMaxBounds.Ints.m_55373_(jsonObject.get(JSON_REQUIRED_KILLS_NAME))
        val maxWindowTime = MinMaxBounds.Ints.m_55373_(jsonObject.get(JSON_MAX_WINDOW_TIME_NAME))
        return TriggerInstance(requiredKills, maxWindowTime)
    }

    fun trigger(player: ServerPlayer, kills: Int, time: Int) {
        super.m_66234_(
            player
        ) { instance ->
            instance.matches(kills, time)
        }
    }

    override fun m_7295_(): ResourceLocation = ID
}
