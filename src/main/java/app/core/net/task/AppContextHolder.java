package app.core.net.task;

import java.util.HashMap;

public interface AppContextHolder {

    void onEvent(int networkType, String use, String state, HashMap<String, Object> values);
}
