// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.*;
import net.minecraft.client.gui.*;
import net.minecraftforge.eventbus.api.*;

public class RenderGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics guiGraphics;

    /**
     * Carries no overlay or partial tick, both of which Forge's event holds.
     */
    public RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics) { this.window = window; this.guiGraphics = guiGraphics; }
    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics guiGraphics) { super(window, guiGraphics); }
    }
}
