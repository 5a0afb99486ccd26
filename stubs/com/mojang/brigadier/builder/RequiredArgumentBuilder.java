// Stand-in for Brigadier's RequiredArgumentBuilder: not the game.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(name, type); }
    /**
     * The parse error is dropped as no match; Brigadier keeps such errors to report.
     */
    @Override public boolean matches(String word, Map<String, Object> args) {
        try {
            args.put(name, type.parse(word));
            return true;
        } catch (CommandSyntaxException e) {
            return false;
        }
    }
}
