package com.daldafen;

/**
 * An answer of the game SDK for the game screen, posted on EventBus: its type says which answer it
 * is (0 login, 11 pay result, 24 real-name certification, ...) and the arguments carry its values.
 */
public class SdkCallbackEvent {
    private final int type;
    private final Object[] args;

    public SdkCallbackEvent(int type, Object... args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object[] getArgs() {
        return args;
    }
}
