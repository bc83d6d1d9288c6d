/*
 * Abstract state with a public changed flag; subclasses define notifyChange for a ConfigStore and
 * Listener.
 */
package app.render.tree.node.visit;

import app.ad.splash.ConfigStore;

public abstract class NodeState {
    public boolean changed;

    public interface Listener {}

    public abstract void notifyChange(ConfigStore config, Listener listener);
}
