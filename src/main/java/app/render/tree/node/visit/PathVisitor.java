/*
 * Abstract visitor for path structures with five callbacks (path, node, edge, segment, join), each
 * receiving the AdController; subclasses implement all five.
 */
package app.render.tree.node.visit;

import app.ad.splash.AdController;

public abstract class PathVisitor extends BaseNode {
    public abstract void visitPath(AdController controller);
    public abstract void visitNode(AdController controller);
    public abstract void visitEdge(AdController controller);
    public abstract void visitSegment(AdController controller);
    public abstract void visitJoin(AdController controller);
}
