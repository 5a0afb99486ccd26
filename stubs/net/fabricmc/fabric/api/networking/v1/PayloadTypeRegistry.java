// Stand-in for Fabric API's PayloadTypeRegistry: not Fabric.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<?, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {}

    public static PayloadTypeRegistry playC2S() { return PLAY_C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        // This overwrites an id that is already present, while Fabric API throws when an id is
        // registered twice.
        codecs.put(id, codec);
    }

    @SuppressWarnings("unchecked")
    public class_9139<class_2540, class_8710> getCodec(class_8710.class_9154<?> id) {
        return (class_9139<class_2540, class_8710>) codecs.get(id);
    }
}
