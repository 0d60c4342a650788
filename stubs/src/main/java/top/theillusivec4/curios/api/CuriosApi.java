// Stand-in for Curios' CuriosApi: an entity gets the slots that data/<ns>/curios/entities/*.json give its type, one stack each; a slot takes items tagged #curios:<slot>.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.registries.*;
import top.theillusivec4.curios.api.type.capability.*;
import top.theillusivec4.curios.api.type.inventory.*;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private record Slot(String id, ItemStack[] stacks) implements ICurioStacksHandler, IDynamicStackHandler {
        public int getSlots() { return stacks.length; }
        public IDynamicStackHandler getStacks() { return this; }
        public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) {
            // Throws for an item lacking the #curios:<slot> tag, whereas Curios' handler stores
            // any stack.
            if (!stack.isEmpty() && !stack.is(new TagKey<>(Registries.ITEM, new ResourceLocation("curios", id)))) throw new IllegalArgumentException(stack + " may not go in " + id);
            stacks[slot] = stack;
        }
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Always present, one stack per slot; Curios gives an empty optional for entities without
        // its capability.
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, e -> {
            ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
            Map<String, ICurioStacksHandler> slots = new LinkedHashMap<>();
            ResourceManager.list("data", "curios/entities").values().forEach(json -> {
                boolean applies = false;
                for (var id : json.getAsJsonObject().getAsJsonArray("entities")) applies |= new ResourceLocation(id.getAsString()).equals(type);
                if (applies) json.getAsJsonObject().getAsJsonArray("slots").forEach(s -> slots.put(s.getAsString(), new Slot(s.getAsString(), new ItemStack[]{ItemStack.EMPTY})));
            });
            return id -> Optional.ofNullable(slots.get(id));
        }));
    }
}
