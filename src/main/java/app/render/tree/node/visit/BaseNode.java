/*
 * Base class shared by the visitor and view types here, supplying setIndex.
 */
package app.render.tree.node.visit;

public class BaseNode {
    public void setIndex(int index) {
        throw null;
    }
}
