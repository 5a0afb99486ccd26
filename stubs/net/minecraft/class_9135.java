// Stand-in for Minecraft's PacketCodecs (class_9135): not the game.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Integer> field_49675 = class_9139.method_56438((v, buf) -> buf.method_10804(v), class_2540::method_10816);
}
