package geom.collide;

/**
 * Walks Visitable nodes: each node hands itself to visit (see ClosestHitTracker).
 */
public interface Visitor {
    void visit(Visitable node);
}
