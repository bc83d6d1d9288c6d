/*
 * Narrower visitor covering only leaf, branch and root nodes, each callback receiving the
 * AdController.
 */
package app.render.tree.node.visit;

import app.ad.splash.AdController;

public abstract class LeafVisitor extends BaseNode {
    public abstract void visitLeaf(AdController controller);
    public abstract void visitBranch(AdController controller);
    public abstract void visitRoot(AdController controller);
}
