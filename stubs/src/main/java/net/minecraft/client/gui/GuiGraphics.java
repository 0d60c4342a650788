// Stand-in for Minecraft's GuiGraphics: records what is drawn; a blit checks its texture's size.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.*;
import java.io.*;
import java.nio.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
    public record Drawn(String kind, Object what, int x, int y, float u, float v, int width, int height, float alpha) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try (InputStream in = ResourceManager.open("assets/" + texture.getNamespace() + "/" + texture.getPath())) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(24));
            // Unlike Minecraft, which draws a texture of any size, this blit throws when the
            // file's stored size is not textureWidth by textureHeight.
            if (header.getInt(16) != textureWidth || header.getInt(20) != textureHeight) throw new IllegalStateException(texture + " is not " + textureWidth + "x" + textureHeight);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        drawn.add(new Drawn("blit", texture, x, y, u, v, width, height, RenderSystem.getShaderColor()[3]));
    }
    public void m_280370_(Font font, ItemStack stack, int x, int y) { drawn.add(new Drawn("decorations", stack, x, y, 0, 0, 16, 16, 1)); }
    public void m_280203_(ItemStack stack, int x, int y) { drawn.add(new Drawn("item", stack, x, y, 0, 0, 16, 16, 1)); }
    public void m_280653_(Font font, Component text, int x, int y, int color) { drawn.add(new Drawn("text", text.getString(), x, y, 0, 0, 0, 0, 1)); }
}
