// Stand-in for the Minecraft client: its player, screen, options, window, input and a frame's HUD and screen drawing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final MouseHandler f_91067_ = new MouseHandler(this);
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final Window window = new Window();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public Minecraft() { instance = this; }
    public static Minecraft m_91087_() { return instance; }
    public static Minecraft getInstance() { return instance; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    /**
     * Only stores and initialises the screen here; Minecraft also calls removed on the old screen
     * and may replace null with a title or death screen.
     */
    public void setScreen(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** One frame: the HUD overlays, then the screen. */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, graphics));
        if (f_91080_ != null) f_91080_.m_88315_(graphics, (int) f_91067_.x, (int) f_91067_.y, 0);
        return graphics;
    }
}
