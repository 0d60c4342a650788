/*
 * Registers the mod's five items under the legendaryitems namespace through one Forge deferred
 * register, and lists them in a creative tab when that tab's contents are built. Each
 * RegistryObject resolves only after REGISTER has been attached to the mod event bus and
 * registration has run, so get() must not be called earlier. onCreativeTabRegistry is called once
 * per tab being built and adds entries only for the tab whose key it checks.
 */
package net.elmevan.legendaryitems.item

import net.minecraft.world.item.CreativeModeTabs
import net.minecraft.world.item.Item
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ModItems {
    /**
     * Declared above the item fields because object properties initialise top to bottom and every
     * register call below reads REGISTER.
     */
    val REGISTER: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, "legendaryitems")

    /**
     * Four projectile slots, the size the quiver's slot scans and its screen are laid out for.
     */
    val QUIVER: RegistryObject<QuiverItem> = REGISTER.register("quiver") {
        QuiverItem(QuiverItem.ONLY_ARROWS, 4, Item.Properties())
    }

    /**
     * Makes the getter a static method, so Java code can reach it without going through the object
     * instance.
     */
    @JvmStatic
    val CRESCENS_CROSSBOW: RegistryObject<CrescensCrossbowItem> = REGISTER.register("crescens_crossbow") {
        CrescensCrossbowItem(Item.Properties().m_41487_(1))
    }

    @JvmStatic
    val CRESCENS_POWER_CROSSBOW: RegistryObject<CrescensPowerCrossbowItem> = REGISTER.register("crescens_power_crossbow") {
        CrescensPowerCrossbowItem(Item.Properties().m_41487_(1))
    }

    val AUTO_FIRE_HOOK: RegistryObject<AutoFireHookItem> = REGISTER.register("auto_fire_hook") {
        AutoFireHookItem(Item.Properties())
    }

    val NETHERITE_ARROW: RegistryObject<NetheriteArrowItem> = REGISTER.register("netherite_arrow") {
        NetheriteArrowItem(Item.Properties())
    }

    fun onCreativeTabRegistry(event: BuildCreativeModeTabContentsEvent) {
        // Every other tab passes through untouched, so each item is listed in this one tab only.
        if (event.tabKey == CreativeModeTabs.f_256797_) {
            // The list order is the order the tab shows; ModLoadTest expects exactly this order
            // among the tab's legendaryitems entries.
            for (item in listOf(QUIVER, CRESCENS_CROSSBOW, CRESCENS_POWER_CROSSBOW, AUTO_FIRE_HOOK, NETHERITE_ARROW)) {
                event.accept(item)
            }
        }
    }
}
