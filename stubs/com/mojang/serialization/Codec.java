// Stand-in for DataFixerUpper's Codec: not the game.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = JsonElement::getAsInt;
    Codec<String> STRING = JsonElement::getAsString;

    A decode(JsonElement json);
    /**
     * From is ignored here, while DataFixerUpper keeps it for encoding.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return json -> to.apply(decode(json)); }
    default MapCodec<A> fieldOf(String name) {
        return obj -> decode(obj.get(name));
    }
}
