// Stand-in for Minecraft's PacketDecoder (class_9141): not the game.
package net.minecraft;

public interface class_9141<B, V> {
    V decode(B buf);
}
