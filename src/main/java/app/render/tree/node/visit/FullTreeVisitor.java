/*
 * Abstract visitor with six callbacks, one per node kind, each handed the AdController; concrete
 * subclasses must implement all six and inherit setIndex.
 */
package app.render.tree.node.visit;

import app.ad.splash.AdController;

public abstract class FullTreeVisitor extends BaseNode {
    public abstract void visitLeaf(AdController controller);
    public abstract void visitBranch(AdController controller);
    public abstract void visitRoot(AdController controller);
    public abstract void visitEmpty(AdController controller);
    public abstract void visitText(AdController controller);
    public abstract void visitGroup(AdController controller);
}
