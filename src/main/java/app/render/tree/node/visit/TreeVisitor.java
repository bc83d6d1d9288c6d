/*
 * Abstract visitor for leaf, branch and root nodes; unlike LeafVisitor, its branch callback also
 * receives an ActivityProvider alongside the AdController.
 */
package app.render.tree.node.visit;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;

public abstract class TreeVisitor extends BaseNode {
    public abstract void visitLeaf(AdController controller);
    public abstract void visitBranch(AdController controller, ActivityProvider provider);
    public abstract void visitRoot(AdController controller);
}
