// Stand-in for Minecraft's CompoundTag: named bytes, ints, strings, lists and compounds.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public byte getId() { return TAG_COMPOUND; }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) {
        Object v = tags.get(key);
        // Type 99, which Minecraft accepts for any number, never matches here.
        return v != null && (v instanceof Tag t ? t.getId() : v instanceof Byte ? TAG_BYTE : v instanceof Integer ? TAG_INT : TAG_STRING) == type;
    }
    public void remove(String key) { tags.remove(key); }
    public Tag put(String key, Tag value) { return (Tag) tags.put(key, value); }
    public void m_128344_(String key, byte value) { tags.put(key, value); }
    public void putByte(String key, byte value) { m_128344_(key, value); }
    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public byte m_128445_(String key) { return tags.get(key) instanceof Number n ? n.byteValue() : 0; }
    public byte getByte(String key) { return m_128445_(key); }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Prints a Java map, not the SNBT text Minecraft gives.
     */
    public String toString() { return tags.toString(); }
}
