/*
 * Draws, on each HUD render, the state of the closest undetonated foil entity within 128 blocks of
 * the player: its area size, its remaining countdown and its distance. It searches a box around
 * the player and keeps the foil with the smallest squared distance. It then turns that foil's tick
 * countdown into minutes and seconds and stacks three centred lines just above the bottom of the
 * screen.
 */
package com.cyvoza.hud;

import com.cyvoza.entity.TwoDimensionalFoilEntity;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * 二向箔HUD渲染：显示最近的二向箔倒计时。
 */
public class FoilCountdownHud implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        var client = class_310.method_1551();
        // Rendering is skipped when no player or world is loaded, because both are dereferenced
        // below.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // 获取玩家附近的所有二向箔
        class_238 searchBox = new class_238(client.field_1724.method_24515()).method_1014(128);
        // Only entities whose isDetonated() is false are returned, so a foil that has gone off
        // drops out of the HUD.
        List<TwoDimensionalFoilEntity> foils = client.field_1687.method_8390(
                TwoDimensionalFoilEntity.class, searchBox,
                e -> !e.isDetonated());

        if (foils.isEmpty()) return;

        // 找到最近的二向箔
        TwoDimensionalFoilEntity nearestFoil = null;
        double nearestDist = Double.MAX_VALUE;
        for (var foil : foils) {
            // Squared distances keep the same order as real ones, so the square root is taken
            // once, only for the chosen foil.
            double dist = foil.method_5858(client.field_1724);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearestFoil = foil;
            }
        }

        if (nearestFoil == null) return;

        int countdown = nearestFoil.getCountdown();
        // The countdown is in ticks, at 20 per second. For example, 1530 ticks gives 76 seconds,
        // which is 1 minute 16 seconds and is shown as "1:16". Below one minute, only the seconds
        // are shown.
        int seconds = countdown / 20;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        int range = nearestFoil.getFoilRange();

        // 构建显示文本
        String timeText;
        if (minutes > 0) {
            timeText = String.format("§l二向箔激活§r: %d:%02d", minutes, seconds);
        } else {
            timeText = String.format("§l二向箔激活§r: %d秒", seconds);
        }

        String rangeText = String.format("二维化范围: %d×%d 格", range, range);

        class_327 textRenderer = client.field_1772;
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // 计算文本位置（屏幕下方居中）
        int textWidth = textRenderer.method_1727(timeText.replaceAll("§.", ""));
        // Adding back half the width gives about screenWidth / 2, so the text is drawn centred.
        int x = (screenWidth - textWidth) / 2;
        int y = screenHeight - 96;

        int rangeWidth = textRenderer.method_1727(rangeText);
        int rangeX = (screenWidth - rangeWidth) / 2;
        // The range line sits 12 pixels above the timer, and the distance line sits 12 pixels
        // below it.
        int rangeY = y - 12;

        // 根据剩余时间改变颜色
        int textColor;
        if (countdown <= 200) { // 最后10秒 — 闪烁红色
            // The shade switches every 10 ticks. At 195 ticks, 195 / 10 = 19 is odd, giving the
            // lighter red. At 185 ticks, 18 is even, giving the darker red.
            textColor = (countdown / 10) % 2 == 0 ? 0xFFFF4444 : 0xFFFF8888;
        } else if (countdown <= 400) { // 最后20秒 — 橙色
            textColor = 0xFFFFAA00;
        } else {
            textColor = 0xFFAAEEFF; // 正常青色
        }

        // 绘制
        drawContext.method_25300(textRenderer, rangeText, rangeX + rangeWidth / 2, rangeY, 0xFF88FF88);
        drawContext.method_25300(textRenderer, timeText, x + textWidth / 2, y, textColor);

        // 距离指示
        int dist = (int) Math.sqrt(nearestDist);
        String distText = String.format("距离: %d 格", dist);
        drawContext.method_25300(textRenderer, distText, screenWidth / 2, y + 12, 0xFFAAAAAA);
    }
}
