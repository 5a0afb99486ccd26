// Stand-in for Jade's IWailaClientRegistration: not Jade.
package snownee.jade.api;

import net.minecraft.class_1297;
import net.minecraft.class_2248;

public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass);

    void registerEntityComponent(IEntityComponentProvider provider, Class<? extends class_1297> entityClass);
}
