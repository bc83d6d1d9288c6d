/*
 * Abstract tree view: subclasses visit leaves, render, format rows from four strings and bind
 * listeners; it exposes a public NodeState tracker.
 */
package app.render.tree.node.visit;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;

public abstract class TreeView extends BaseNode {
    public NodeState tracker;

    public abstract void visitLeaf(AdController controller);
    public abstract void render();
    public abstract void formatRow(String label, String value, String info, String style);
    public abstract void bindListener(AdController controller, ActivityProvider provider);
}
