// Stand-in for Minecraft's KeyboardHandler: the open screen takes a press first, else it is posted as an InputEvent.
package net.minecraft.client;

import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import org.lwjgl.glfw.*;

public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }
    public void keyPress(int key, int scanCode, int action, int modifiers) {
        if (minecraft.f_91080_ != null && action == GLFW.GLFW_PRESS && minecraft.f_91080_.m_7920_(key, scanCode, modifiers)) return;
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
