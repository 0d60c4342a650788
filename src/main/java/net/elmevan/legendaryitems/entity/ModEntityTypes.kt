/*
 * Registers the crimson arrow entity type through a Forge DeferredRegister in the legendaryitems
 * namespace; the builder's factory passes only type and level to CrimsonArrowEntity, so spawned
 * arrows get the default position, no owner and affected false.
 */
package net.elmevan.legendaryitems.entity

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobCategory
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModEntityTypes {
    val REGISTER: DeferredRegister<EntityType<*>> = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendaryitems")

    const val CRIMSON_ARROW_NAME = "crimson_arrow"
    val CRIMSON_ARROW: RegistryObject<EntityType<CrimsonArrowEntity>> = REGISTER.register(CRIMSON_ARROW_NAME) {
        EntityType.Builder
            .m_20704_({ type, level -> CrimsonArrowEntity(type, level) }, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F)
            .m_20702_(4)
            .m_20717_(20)
            .m_20712_(CRIMSON_ARROW_NAME)
    }
}
