/*
 * Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime, served only as an AAR):
 * keeps the owner's state and hands each event to the observers through lifecycle-common's Lifecycling.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        // Adding the same observer again replaces its adapter and replays the events to it here;
        // androidx's LifecycleRegistry keeps the first entry and returns.
        observers.put(observer, adapter);
        State reached = State.INITIALIZED;
        while (reached.compareTo(state) < 0) {
            Event event = Event.upFrom(reached);
            adapter.onStateChanged(owner, event);
            reached = event.getTargetState();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (LifecycleEventObserver adapter : observers.values().toArray(new LifecycleEventObserver[0])) {
            adapter.onStateChanged(owner, event);
        }
    }
}
