// Stand-in for Minecraft's PacketByteBuf (class_2540): not the game.
package net.minecraft;

public class class_2540 {
    private byte[] data = new byte[16];
    private int writer, reader;

    public class_2540 method_10804(int value) {
        do {
            if (writer == data.length) data = java.util.Arrays.copyOf(data, writer * 2);
            data[writer++] = (byte) ((value & ~0x7F) != 0 ? value & 0x7F | 0x80 : value);
        } while ((value >>>= 7) != 0);
        return this;
    }
    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            if (reader >= writer) break;
            byte b = data[reader++];
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
        // Running out of bytes also lands here; the game's buffer throws an index error instead.
        throw new IllegalStateException("Bad VarInt");
    }
}
