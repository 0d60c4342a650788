// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    private final Component title;
    protected Minecraft f_96541_, minecraft;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    /**
     * Only the client and size are stored before m_7856_; Minecraft's init also clears widgets and
     * sets the font.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = this.minecraft = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }
    protected void m_7856_() {}
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void m_280273_(GuiGraphics graphics) {}
    public boolean m_6050_(double x, double y, double delta) { return false; }
    public void m_94757_(double x, double y) {}
    public boolean m_6348_(double x, double y, int button) { return false; }
    public boolean m_7920_(int key, int scanCode, int modifiers) { return false; }
    public boolean m_7043_() { return true; }
}
