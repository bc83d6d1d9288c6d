package app.core.ad.manager;

import com.ji.ske.EMyy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ad.model.AdResponse;
import app.core.ad.model.AdResult;

/**
 * Hands the outcome of each slot load to the ad placement agents loading that slot; an agent is done
 * once it has handled its answer.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<EMyy> agents = new CopyOnWriteArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void register(EMyy agent) {
        if (!agents.contains(agent)) {
            agents.add(agent);
        }
    }

    public void onEvent(AdResult result, AdResponse response) {
        for (EMyy agent : agents) {
            if (agent.getSlotId().equals(result.getSlotId())) {
                agent.handleResponse(new AdTracker(result.getSlotId(), result.getCode(), result.getLoadState() ? 1 : 0));
            }
        }
    }

    /** An agent has handled the answer for its slot: it loads no more. */
    public void onNewIntent(AdTracker tracker) {
        for (EMyy agent : agents) {
            if (agent.getSlotId().equals(tracker.getSlotId())) {
                agents.remove(agent);
            }
        }
    }
}
