// Stand-in for Brigadier's ArgumentBuilder: not the game.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public abstract boolean matches(String word, Map<String, Object> args);
    @SuppressWarnings("unchecked") private T self() { return (T) this; }
    /**
     * This stores the builder itself, while Brigadier's then adds the built node and throws once a
     * redirect is set.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public Predicate<S> getRequirement() { return requirement; }
    public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }
    public Command<S> getCommand() { return command; }
}
