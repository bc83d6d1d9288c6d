package ads.banner.control;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad event for the game screen, posted on EventBus: the ad position, the kind of event
 * ({@link #CLICKED} or {@link #RESULT}), its result code (0 = done) and the error text.
 */
public class JsonPayload {
    public static final int CLICKED = 0;
    public static final int RESULT = 3;

    private final String name;
    private final int width;
    private final int index;
    private final String mode;
    private int indexValue;
    private String title = "";
    private String subtitle = "";
    private String summary = "";
    private String code = "";
    private boolean enabled;

    public JsonPayload(String name, int width, int index, String mode) {
        this.name = name;
        this.width = width;
        this.index = index;
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getIndex() {
        return index;
    }

    public String getMode() {
        return mode;
    }

    public int getIndexValue() {
        return indexValue;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name).put("event", width).put("result", index).put("error", mode)
                    .put("value", indexValue).put("title", title).put("subtitle", subtitle)
                    .put("summary", summary).put("code", code).put("enabled", enabled);
        } catch (JSONException e) {
            // keys and values are plain, put does not fail
        }
        return json.toString();
    }
}
