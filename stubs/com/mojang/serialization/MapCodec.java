// Stand-in for DataFixerUpper's MapCodec: not the game.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

public interface MapCodec<A> {
    A decode(JsonObject json);
    static <A> MapCodec<A> unit(Supplier<A> value) { return json -> value.get(); }
    /**
     * The getter is dropped here, while DataFixerUpper uses it to encode.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
}
