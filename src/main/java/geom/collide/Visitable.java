/*
 * Marks nodes that can be handed to a Visitor such as ClosestHitTracker.
 */
package geom.collide;

public interface Visitable {
    void accept(Visitor visitor);
}
