package common.lib.modules.services.ad.agent;

/**
 * A start-up service: initialised once, then switched on or off.
 */
public interface AdAgentBase {

    void init();

    void setEnabled(boolean enabled);
}
