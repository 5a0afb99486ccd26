// Stand-in for Jade's EntityAccessor: not Jade.
package snownee.jade.api;

public interface EntityAccessor {
}
