// Stand-in for Minecraft's MouseHandler: the open screen takes the input first, else it is posted as an InputEvent.
package net.minecraft.client;

import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import org.lwjgl.glfw.*;

public class MouseHandler {
    private final Minecraft minecraft;
    public double x, y;
    public boolean grabbed = true;

    MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }
    public void m_91602_() { grabbed = false; }

    public void onPress(int button, int action, int modifiers) {
        // Only a release reaches the open screen here; Minecraft also gives it presses as clicks.
        if (minecraft.f_91080_ != null && action == GLFW.GLFW_RELEASE && minecraft.f_91080_.m_6348_(x, y, button)) return;
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(button, action, modifiers));
    }
    public void onScroll(double delta) { if (minecraft.f_91080_ != null) minecraft.f_91080_.m_6050_(x, y, delta); }
    public void onMove(double x, double y) {
        this.x = x;
        this.y = y;
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_94757_(x, y);
    }
}
