// Stand-in for Minecraft's Holder: a registry entry with its key and tags.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
    public T value() { return value; }
    public ResourceKey<T> key() { return key; }
    public boolean is(TagKey<T> tag) { return tag.contains(key.m_135782_()); }
}
