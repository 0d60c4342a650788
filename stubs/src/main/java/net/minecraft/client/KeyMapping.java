// Stand-in for Minecraft's KeyMapping with Forge's getKey.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;

public class KeyMapping {
    private final String name, category;
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) { this.name = name; this.key = new InputConstants.Key(keyCode); this.category = category; }
    public String getName() { return name; }
    public String getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }
    /**
     * Empty here; Minecraft rebuilds its key-to-mapping lookup.
     */
    public static void m_90847_() {}
}
