// Stand-in for Brigadier's CommandDispatcher: not the game.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }
    /**
     * This stub strips a leading slash and splits on whitespace; Brigadier itself strips no slash.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.replaceFirst("^/", "").trim().split("\\s+");
        Map<String, Object> args = new HashMap<>();
        return find(roots, words, 0, args, source).run(new CommandContext<>(source, args));
    }
    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, String[] words, int i, Map<String, Object> args, S source) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> node : nodes) {
            if (!node.getRequirement().test(source) || !node.matches(words[i], args)) continue;
            if (i + 1 == words.length && node.getCommand() != null) return node.getCommand();
            if (i + 1 < words.length) try {
                return find(node.getArguments(), words, i + 1, args, source);
            } catch (CommandSyntaxException ignored) {}
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }
}
