// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer.
package net.minecraft.network;

import java.nio.*;

public class FriendlyByteBuf {
    private final ByteBuffer buffer;

    /**
     * Holds a fixed 1024 bytes, where Minecraft's Netty buffer grows; reading needs flip first.
     */
    public FriendlyByteBuf() { this(ByteBuffer.allocate(1024)); }
    private FriendlyByteBuf(ByteBuffer buffer) { this.buffer = buffer; }
    public FriendlyByteBuf flip() { return new FriendlyByteBuf(buffer.duplicate().flip()); }
    public FriendlyByteBuf writeByte(int value) { buffer.put((byte) value); return this; }
    public FriendlyByteBuf writeInt(int value) { buffer.putInt(value); return this; }
    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public byte readByte() { return buffer.get(); }
    public int readInt() { return buffer.getInt(); }
    public boolean readBoolean() { return readByte() != 0; }
}
