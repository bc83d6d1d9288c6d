/*
 * Reads an ad configuration JSON either from a bundled asset or from the text of one element in an
 * XML file under the app's files directory. The JSON is parsed into three lists: platforms that
 * each carry trackers, renderers and banners, plus a preferred flag. load picks between the two
 * sources and keeps the raw text for getAdInfo. findTracker looks up a platform by name and then
 * one of its trackers by name, both ignoring case.
 */
package app.store.xml.parse.cache;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.core.task.common.util.JsonUtils;

public class Placeholder {
    /**
     * Set by parse only after parseJson succeeds, so it stays null on an instance built directly
     * with the constructor.
     */
    public String rawJson;
    /**
     * Refilled by parseTrackers, which clears it first, so reparsing never leaves entries from an
     * earlier document.
     */
    public final DownloadCallback platforms = new DownloadCallback();

    /**
     * TaskExecutor is a non-static inner class, so this list belongs to its enclosing Placeholder
     * instance.
     */
    public final TaskExecutor renderers = new TaskExecutor();
    public final BannerAdView banners = new BannerAdView();

    /**
     * Becomes true only when the flag field in the JSON equals exactly 1. load uses it to let the
     * asset copy win over the files copy.
     */
    public boolean preferred = false;

    public Placeholder() {
        HexDecryptUtils.decrypt(new byte[]{}, 121);
    }

    /**
     * The asset copy wins outright only when it parses and is marked preferred. Otherwise the
     * files copy is used if it parses, and the asset result, which may be null, is the fallback.
     * For example, if the asset parses with preferred false and the file is absent, loadFromFiles
     * returns null, parse(null) returns null, and the asset result is returned.
     */
    public static Placeholder load(Context context) {
        Placeholder fromAssets = parse(loadFromAssets(context));
        if (fromAssets != null && fromAssets.preferred) {
            return fromAssets;
        }

        Placeholder fromFiles = parse(loadFromFiles(context));
        if (fromFiles != null) {
            return fromFiles;
        }
        return fromAssets;
    }

    public String getAdInfo() {
        return rawJson;
    }

    /**
     * Returns null when there are no platforms or when either argument is empty. The first
     * platform whose name matches id, ignoring case, decides the result: its tracker lookup is
     * returned even when null, and later platforms are not searched.
     */
    public ActivityTracker findTracker(String id, String name) {
        if (platforms.size() > 0) {
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                return null;
            }
            for (int i = 0; i < platforms.size(); i++) {
                if (platforms.get(i) != null && AppContextHolder.getName(platforms.get(i)).toLowerCase().equals(id.toLowerCase())) {
                    return platforms.get(i).findTracker(name);
                }
            }
            return null;
        }
        return null;
    }

    public static class DownloadCallback extends ArrayList<AppContextHolder> {
    }

    public class TaskExecutor extends ArrayList<AdRendererListener> {
    }

    public static class BannerAdView extends ArrayList<BaseActivity> {
    }

    /**
     * One tracker entry. id is not read from its JSON; AppContextHolder.parseTrackers fills it
     * with the owning platform's name before parsing.
     */
    public static class ActivityTracker {
        public String name;
        public String url;
        public String packageName;
        public String id;

        public int priority;

        /**
         * Assigns the id and returns the same value.
         */
        public static String setIdOf(ActivityTracker identifier, String id) {
            identifier.id = id;
            return id;
        }

        public static String nameOf(ActivityTracker base) {
            return base.name;
        }

        public int getPriority() {
            return priority;
        }

        public String getName() {
            return name;
        }

        /**
         * A missing int field falls back to -1. This method always returns true, so every tracker
         * object that reaches it is kept.
         */
        public boolean parse(JSONObject jSONObject) {
            name = JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 60), "");
            url = JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 99), "");
            // read but not kept
            JsonUtils.getString(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 90), "");
            packageName = JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 209), "");
            // read but not kept
            JsonUtils.getInt(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 50), -1);
            priority = JsonUtils.getInt(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 244), -1);
            return true;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * A banner entry holding a required list of strings and an optional list of integers.
     */
    public static class BaseActivity {
        public final ArrayList<Integer> numbers = new ArrayList<>();
        public final ArrayList<String> entries = new ArrayList<>();

        /**
         * If the string array is missing, the JSONException is caught and numbers is never read.
         * Entries added before a failure stay. It returns true in every case, so parseBanners
         * keeps even a banner that yielded nothing.
         */
        public boolean parse(JSONObject jSONObject) {
            JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 214), "");
            try {
                byte[] encodedName = new byte[]{116, 100, 121, 52, 121, 119, 61, 61, 10};
                JSONArray entryArray = jSONObject.getJSONArray(Base64DecryptUtils.decrypt(encodedName, 198));
                for (int i = 0; i < entryArray.length(); i++) {
                    entries.add(entryArray.getString(i));
                }
                // The integer list is read only when its key is present, so numbers may stay
                // empty.
                if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    JSONArray numberArray = jSONObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 123));
                    for (int i = 0; i < numberArray.length(); i++) {
                        numbers.add(Integer.valueOf(numberArray.getInt(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * A platform entry: its name, used for matching in Placeholder.findTracker, and its trackers.
     */
    public static class AppContextHolder {
        public String name;
        public final ArrayList<ActivityTracker> trackers = new ArrayList<>();

        public static String getName(AppContextHolder platformData) {
            return platformData.name;
        }

        /**
         * Each element is handled on its own: an element that is not a JSON object is logged and
         * skipped, and the loop goes on. It appends without clearing trackers.
         */
        public void parseTrackers(JSONArray jSONArray) {
            for (int i = 0; i < jSONArray.length(); i++) {
                try {
                    ActivityTracker identifierData = new ActivityTracker();
                    // Done before parse so that every tracker records which platform it came from.
                    ActivityTracker.setIdOf(identifierData, name);
                    if (identifierData.parse(jSONArray.getJSONObject(i))) {
                        trackers.add(identifierData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns true whenever the trackers key is present, even if reading the array then fails.
         * It returns false only when the key is absent, and Placeholder.parseTrackers then drops
         * this platform.
         */
        public boolean parse(JSONObject jSONObject) {
            name = JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 186), "");
            // read but not kept
            JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 210), "");
            JsonUtils.getString(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 95), "");

            if (jSONObject.has(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
                try {
                    parseTrackers(jSONObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 36)));
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return true;
                }
            }
            return false;
        }

        /**
         * A case-insensitive name match where the first match wins; null when no tracker matches
         * or the list is empty.
         */
        public ActivityTracker findTracker(String id) {
            if (trackers.size() > 0) {
                for (int i = 0; i < trackers.size(); i++) {
                    ActivityTracker identifierData = trackers.get(i);
                    if (ActivityTracker.nameOf(identifierData).equalsIgnoreCase(id)) {
                        return identifierData;
                    }
                }
            }
            return null;
        }
    }

    /**
     * A renderer entry. values gathers name, url, code, weight, the joined tags and every extra
     * into one flat string map.
     */
    public static class AdRendererListener {
        public String name;
        public String url;
        public String code;
        public int weight;

        public final HashMap<String, String> values = new HashMap<>();
        /**
         * Stays null unless the extras key is present; it is set to an empty map before the nested
         * object is read.
         */
        public HashMap<String, String> extras = null;

        /**
         * Stays null when the tag text is empty.
         */
        public String[] tags = null;

        public boolean parse(JSONObject jSONObject) {
            name = JsonUtils.getString(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 39), "");
            url = JsonUtils.getString(jSONObject, Base64DecryptUtils.decrypt(new byte[]{}, 148), "");
            code = JsonUtils.getString(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 78), "");
            // weight defaults to 100 when the field is missing.
            weight = JsonUtils.getInt(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 18), 100);

            String tagText = JsonUtils.getString(jSONObject, HexDecryptUtils.decrypt(new byte[]{}, 216), "");
            if (!TextUtils.isEmpty(tagText)) {
                // String.split treats its argument as a regular expression.
                tags = tagText.split(HexDecryptUtils.decrypt(new byte[]{}, 177));
            }
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), name);
            values.put(Base64DecryptUtils.decrypt(new byte[]{}, 102), url);
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 96), code);
            // The weight is stored as text, for example 100 becomes "100".
            values.put(HexDecryptUtils.decrypt(new byte[]{}, 11), "" + weight);

            String joinedTags = "";
            if (tags != null) {
                // join the tags again, dropping the trailing separator
                for (String value : tags) {
                    joinedTags += value;
                    joinedTags += HexDecryptUtils.decrypt(new byte[]{}, 254);
                }
                // Only one character is cut, so the trailing separator is removed whole only when
                // it is a single character.
                joinedTags = joinedTags.substring(0, joinedTags.length() - 1);

                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 162), joinedTags);
            }

            // Each extra key is copied into both extras and values, so an extra with the same key
            // as a base field overwrites that field in values.
            if (jSONObject.has(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                try {
                    extras = new HashMap<>();
                    JSONObject jSONObject2 = jSONObject.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 186));
                    JSONArray keys = jSONObject2.names();
                    // names() returns null for an empty object, which leaves extras as an empty
                    // map.
                    if (keys != null) {
                        for (int i = 0; i < keys.length(); i++) {
                            extras.put(keys.getString(i), jSONObject2.getString(keys.getString(i)));
                            values.put(keys.getString(i), jSONObject2.getString(keys.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Returns null for null or empty text, or when parseJson reports failure. rawJson is attached
     * only to a successful result.
     */
    public static Placeholder parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Placeholder placeholder = new Placeholder();
        if (placeholder.parseJson(json)) {
            placeholder.rawJson = json;
            return placeholder;
        }
        return null;
    }

    /**
     * Each section's flag is true only when its key is present and its array has at least one
     * element. A JSONException ends parsing early, but flags set before it keep their values, and
     * the result is their logical AND.
     */
    public final boolean parseJson(String jsonString) {
        boolean hasTrackers = false, hasRenderers = false;
        boolean hasBanners = false;
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
                hasTrackers = parseTrackers(jSONObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 24)));
            }
            if (jSONObject.has(HexDecryptUtils.decrypt(new byte[]{}, 89))) {
                hasRenderers = parseRenderers(jSONObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 145)));
            }
            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                hasBanners = parseBanners(jSONObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 5)));
            }

            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 139))) {
                preferred = jSONObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 117)) == 1;
            }

            // These three string fields are read and discarded. A read that throws still ends the
            // try block.
            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 162))) {
                jSONObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 222));
            }
            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                jSONObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 219));
            }
            if (jSONObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 63))) {
                jSONObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 141));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasTrackers && hasRenderers && hasBanners;
    }

    /**
     * Returns true whenever the array has elements, even if every platform was rejected. The
     * banner and renderer parsers below follow the same rule.
     */
    public final boolean parseTrackers(JSONArray jSONArray) {
        platforms.clear();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                AppContextHolder platformData = new AppContextHolder();
                if (platformData.parse(jSONArray.getJSONObject(i))) {
                    platforms.add(platformData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONArray.length() > 0;
    }

    /**
     * Clears and refills banners, adding each element that parses as an object.
     */
    public final boolean parseBanners(JSONArray jSONArray) {
        banners.clear();

        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                BaseActivity banner = new BaseActivity();
                if (banner.parse(jSONArray.getJSONObject(i))) {
                    banners.add(banner);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONArray.length() > 0;
    }

    /**
     * Clears and refills renderers. A non-object element is logged and skipped.
     */
    public final boolean parseRenderers(JSONArray jSONArray) {
        renderers.clear();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                AdRendererListener adRendererListener = new AdRendererListener();
                if (adRendererListener.parse(jSONArray.getJSONObject(i))) {
                    renderers.add(adRendererListener);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONArray.length() > 0;
    }

    /**
     * The asset root listing is checked for the name before opening, so a missing asset returns
     * null without an exception. The whole content is read in one call sized by available() and
     * decoded as UTF-8. An IOException is logged and null is returned.
     */
    public static String loadFromAssets(Context context) {
        String containerPath = Base64DecryptUtils.decrypt(new byte[]{}, 255);
        boolean hasFile = false;
        try {
            String[] fileList = context.getAssets().list("");
            if (fileList != null) {
                for (String fileName : fileList) {
                    if (fileName.equals(containerPath)) {
                        hasFile = true;
                        break;
                    }
                }
            }
            if (hasFile) {
                InputStream input = context.getAssets().open(containerPath);
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the text of the first element with the given tag under the root of an XML file in
     * the app's files directory. Any exception, such as a missing file or malformed XML, is
     * swallowed and yields null.
     */
    public static String loadFromFiles(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 27));
        String containerValue = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // refuse DOCTYPE declarations so no external entities get resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser may not support this feature
        }
        try {
            InputStream fileInputStream = new FileInputStream(file);
            DocumentBuilder builder = factory.newDocumentBuilder();

            Document document = builder.parse(fileInputStream);
            // item(0) is null when no such element exists, so the cast yields null and
            // containerValue stays null.
            Element key = (Element) document.getDocumentElement().getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 54)).item(0);
            if (key != null) {
                containerValue = key.getTextContent();
            }
        } catch (Exception ignored) {
        }
        return containerValue;
    }
}
