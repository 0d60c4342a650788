// Stand-in for Forge's ForgeHooksClient: screen layers.
package net.minecraftforge.client;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;

public final class ForgeHooksClient {
    private static final Deque<Screen> guiLayers = new ArrayDeque<>();

    public static void pushGuiLayer(Minecraft minecraft, Screen screen) {
        if (minecraft.f_91080_ != null) guiLayers.push(minecraft.f_91080_);
        minecraft.f_91080_ = null;
        minecraft.setScreen(screen);
    }

    /**
     * Forge calls setScreen(null) when no layer is saved; this stub just clears the field.
     */
    public static void popGuiLayer(Minecraft minecraft) {
        minecraft.f_91080_ = guiLayers.poll();
    }
}
