// Stand-in for Minecraft's MutableComponent: a translation key with a formatting.
package net.minecraft.network.chat;

import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    private final String key;
    private ChatFormatting style;

    MutableComponent(String key) { this.key = key; }
    /**
     * Replaces any earlier formatting; Minecraft merges it in.
     */
    public MutableComponent m_130940_(ChatFormatting style) { this.style = style; return this; }
    public ChatFormatting getStyle() { return style; }
    public String getString() { return Language.getInstance().getOrDefault(key); }
}
