// Stand-in for Brigadier's IntegerArgumentType: not the game.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    public static IntegerArgumentType integer() { return new IntegerArgumentType(); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
    /**
     * Takes a whole word here, where Brigadier reads from a StringReader.
     */
    @Override public Integer parse(String word) throws CommandSyntaxException {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer " + word);
        }
    }
}
