// Stand-in for Iron's Spells' ISpellContainer: spells kept in the stack's "ISB_Spells" tag.
package io.redspace.ironsspellbooks.api.spells;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import io.redspace.ironsspellbooks.api.registry.*;

public interface ISpellContainer {
    String TAG = "ISB_Spells";

    record SpellData(AbstractSpell spell, int level, boolean locked) {}

    int getMaxSpellCount();
    List<SpellData> getActiveSpells();
    boolean addSpell(AbstractSpell spell, int level, boolean locked, ItemStack stack);
    void save(ItemStack stack);

    static boolean isSpellContainer(ItemStack stack) { return stack.m_41783_() != null && stack.m_41783_().contains(TAG); }

    /**
     * addsToSpellWheel and mustEquip are ignored and never saved here, while Iron's Spells keeps
     * both on the container and in its tag.
     */
    static ISpellContainer create(int maxSpells, boolean addsToSpellWheel, boolean mustEquip) {
        List<SpellData> spells = new ArrayList<>();
        return new ISpellContainer() {
            public int getMaxSpellCount() { return maxSpells; }
            public List<SpellData> getActiveSpells() { return spells; }
            public boolean addSpell(AbstractSpell spell, int level, boolean locked, ItemStack stack) { return spells.size() < maxSpells && spells.add(new SpellData(spell, level, locked)); }
            public void save(ItemStack stack) {
                CompoundTag tag = new CompoundTag();
                tag.m_128405_("maxSpells", maxSpells);
                ListTag data = new ListTag();
                for (SpellData s : spells) {
                    CompoundTag spell = new CompoundTag();
                    spell.putString("id", s.spell.getSpellResource().toString());
                    spell.m_128405_("level", s.level);
                    spell.m_128379_("locked", s.locked);
                    data.add(spell);
                }
                tag.put("data", data);
                stack.m_41784_().put(TAG, tag);
            }
        };
    }

    static ISpellContainer get(ItemStack stack) {
        CompoundTag tag = stack.m_41784_().getCompound(TAG);
        ISpellContainer container = create(tag.m_128451_("maxSpells"), true, false);
        for (Tag t : tag.getList("data", Tag.TAG_COMPOUND)) {
            CompoundTag spell = (CompoundTag) t;
            container.addSpell(SpellRegistry.getSpell(new ResourceLocation(spell.getString("id"))), spell.m_128451_("level"), spell.m_128471_("locked"), stack);
        }
        return container;
    }
}
