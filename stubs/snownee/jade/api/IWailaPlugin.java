// Stand-in for Jade's IWailaPlugin: not Jade.
package snownee.jade.api;

public interface IWailaPlugin {
    default void registerClient(IWailaClientRegistration registration) {}
}
