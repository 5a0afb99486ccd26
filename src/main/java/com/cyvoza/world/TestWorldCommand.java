/*
 * Registers a /foil testworld command for sources passing method_9259(2). It lays every non-air
 * state of every registered block, minus ten excluded blocks, into a square grid at y=60 on a
 * floor at y=59. The state list is built and sorted once when the class loads, like the test world
 * generator's but with two more blocks left out, so its count can differ. The grid starts at the
 * given startX and startZ, or at 0, 0 without arguments. The command also changes four game rules
 * and the weather in the source's world, teleports the player above the grid and reports the
 * count.
 */
package com.cyvoza.world;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class TestWorldCommand {

    /**
     * Immutable list in registry id order, so index i always lands at the same grid cell for the
     * same origin.
     */
    private static final List<class_2680> ALL_STATES;

    static {
        List<class_2680> states = new ArrayList<>();
        class_7923.field_41175.method_10220()
                .filter(block -> block != class_2246.field_10124
                        && block != class_2246.field_10543
                        && block != class_2246.field_10243
                        && block != class_2246.field_9987
                        && block != class_2246.field_10499
                        && block != class_2246.field_10027
                        && block != class_2246.field_10613
                        && block != class_2246.field_10316
                        && block != class_2246.field_10008
                        && block != class_2246.field_10379)
                .sorted(Comparator.comparing(class_7923.field_41175::method_10221))
                .flatMap(block -> block.method_9595().method_11662().stream())
                .filter(s -> !s.method_26215())
                .forEach(states::add);
        ALL_STATES = List.copyOf(states);
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register(
                (CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess,
                 class_2170.class_5364 environment) -> {
                    // Two forms share one handler: with no arguments the origin is 0, 0, and with
                    // both integers it is startX, startZ; startX alone has no executes and so does
                    // not form a complete command.
                    dispatcher.register(class_2170.method_9247("foil").requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("testworld")
                                    .executes(ctx -> generateGrid(ctx, 0, 0))
                                    .then(class_2170.method_9244("startX", IntegerArgumentType.integer())
                                            .then(class_2170.method_9244("startZ", IntegerArgumentType.integer())
                                                    .executes(ctx -> generateGrid(ctx,
                                                            IntegerArgumentType.getInteger(ctx, "startX"),
                                                            IntegerArgumentType.getInteger(ctx, "startZ"))
                                                    )
                                            )
                                    )
                            )
                    );
                }
        );
    }

    private static int generateGrid(CommandContext<class_2168> ctx, int startX, int startZ) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        // Only a player source can run it, since the command ends by teleporting that player; any
        // other source gets an error message and result 0.
        if (player == null) {
            source.method_9213(class_2561.method_43470("此命令只能由玩家执行"));
            return 0;
        }

        // The rules and weather are changed in the source's world each time the command runs and
        // are not restored afterwards.
        class_3218 world = source.method_9225();
        // Disable random ticks / day-night cycle / weather / mob spawning
        world.method_64395().method_20746(class_1928.field_19399).method_35236(0, null);
        world.method_64395().method_20746(class_1928.field_19396).method_20758(false, null);
        world.method_64395().method_20746(class_1928.field_19406).method_20758(false, null);
        world.method_64395().method_20746(class_1928.field_19390).method_20758(false, null);
        // Clear weather
        world.method_27910(0, 6000, false, false);

        int total = ALL_STATES.size();
        // Side of the smallest square that holds every state, e.g. 1000 states give ceil(31.6) =
        // 32.
        int sideLen = (int) Math.ceil(Math.sqrt(total));

        source.method_9226(() -> class_2561.method_43470("开始生成测试网格... " + total + " 个方块状态"), false);

        class_2338.class_2339 pos = new class_2338.class_2339();
        int y = 60;
        int generated = 0;

        // State i goes to column i % sideLen and row i / sideLen, filling along x first; with
        // sideLen 32, i = 33 lands at startX + 1, startZ + 1.
        for (int i = 0; i < total; i++) {
            int gx = startX + (i % sideLen);
            int gz = startZ + (i / sideLen);

            pos.method_10103(gx, y - 1, gz);
            world.method_8501(pos, class_2246.field_10219.method_9564());

            pos.method_10103(gx, y, gz);
            world.method_8501(pos, ALL_STATES.get(i));
            generated++;
        }

        // Copied into count because generated changes in the loop and so cannot be captured by the
        // message lambda.
        int count = generated;
        // Ceiling division for the number of rows actually used: 1000 states with sideLen 32 give
        // 32 rows, the last holding 8.
        int rows = (total + sideLen - 1) / sideLen;
        // Centre of the sideLen by sideLen square; the player lands 3 blocks above the placed
        // states, at y = 63.
        double tpX = startX + sideLen / 2.0;
        double tpZ = startZ + sideLen / 2.0;
        player.method_6082(tpX, y + 3, tpZ, true);

        source.method_9226(() -> class_2561.method_43470("§a测试网格已生成！§f共 " + count + " 个方块，" + sideLen + "x" + rows), false);
        source.method_9226(() -> class_2561.method_43470("§7已禁用：随机刻/日夜循环/天气/生物生成"), false);
        // The number of states placed becomes the command result.
        return count;
    }
}
