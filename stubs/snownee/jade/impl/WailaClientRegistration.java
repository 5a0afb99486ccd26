// Stand-in for Jade's WailaClientRegistration: not Jade.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1275;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.config.IPluginConfig;

public class WailaClientRegistration implements IWailaClientRegistration {
    public final Map<Class<?>, List<IBlockComponentProvider>> blockProviders = new LinkedHashMap<>();
    public final Map<Class<?>, List<IEntityComponentProvider>> entityProviders = new LinkedHashMap<>();

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass) {
        blockProviders.computeIfAbsent(blockClass, k -> new ArrayList<>()).add(provider);
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends class_1297> entityClass) {
        entityProviders.computeIfAbsent(entityClass, k -> new ArrayList<>()).add(provider);
    }

    /** Host: the tooltip Jade shows when looking at the block at pos. */
    public Tooltip blockTooltip(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        Tooltip tooltip = new Tooltip();
        tooltip.add(be instanceof class_1275 named ? named.method_5477() : state.method_26204().method_9518());
        IPluginConfig config = new IPluginConfig() {};
        // Calls every provider whose registered class matches the block, and no setting can turn
        // one off, unlike Jade, which lets players switch optional providers off in its settings.
        blockProviders.forEach((type, providers) -> {
            if (type.isInstance(state.method_26204())) providers.forEach(p -> p.appendTooltip(tooltip, () -> be, config));
        });
        return tooltip;
    }
}
