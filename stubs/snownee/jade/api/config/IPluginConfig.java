// Stand-in for Jade's IPluginConfig: not Jade.
package snownee.jade.api.config;

public interface IPluginConfig {
}
