/*
 * Hooks two providers into Jade's client registration, one for FlattenedBlock and one for
 * FlatDecalEntity. The block provider swaps the tooltip for a single title taken from the block
 * entity's name, and the entity provider adds nothing. Each provider is a single-constant enum, so
 * one shared instance is registered and identified by its uid.
 */
package com.cyvoza.compat.jade;

import com.cyvoza.block.FlattenedBlock;
import com.cyvoza.block.FlattenedBlockEntity;
import com.cyvoza.entity.FlatDecalEntity;

import net.minecraft.class_2680;
import net.minecraft.class_2960;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.theme.IThemeHelper;

public class JadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(FlattenedBlockProvider.INSTANCE, FlattenedBlock.class);
        registration.registerEntityComponent(FlatDecalEntityProvider.INSTANCE, FlatDecalEntity.class);
    }

    public enum FlattenedBlockProvider implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // Only FlattenedBlockEntity instances are handled; any other block entity under a
            // FlattenedBlock keeps Jade's own tooltip.
            if (accessor.getBlockEntity() instanceof FlattenedBlockEntity fbe) {
                class_2680 top = fbe.getTopmostBlockState();
                // A null topmost state, or one for which method_26215 is true, leaves Jade's lines
                // untouched; otherwise they are cleared so the name becomes the only line.
                if (top != null && !top.method_26215()) {
                    tooltip.clear();
                    tooltip.add(IThemeHelper.get().title(fbe.method_5477().getString()));
                }
            }
        }

        @Override
        public class_2960 getUid() {
            // Each provider needs its own uid; both use the mod namespace and differ only by path.
            return class_2960.method_60655("two-dimensional-foil", "flattened_block");
        }
    }

    public enum FlatDecalEntityProvider implements IEntityComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
        }

        @Override
        public class_2960 getUid() {
            return class_2960.method_60655("two-dimensional-foil", "flat_decal");
        }
    }
}
