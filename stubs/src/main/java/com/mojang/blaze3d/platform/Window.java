// Stand-in for Mojang's Window.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed scaled size here; Minecraft's Window computes it from framebuffer size and GUI scale.
     */
    public int guiScaledWidth = 320, guiScaledHeight = 240;

    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
