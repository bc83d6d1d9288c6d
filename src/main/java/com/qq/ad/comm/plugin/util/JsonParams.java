/*
 * Wraps a JSONObject with chainable put methods that skip empty names and swallow JSONException,
 * so callers can build parameters without try blocks. Every constructor leaves a non-null object,
 * so construction never fails.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams {
    public JSONObject json;

    public JsonParams() {
        json = new JSONObject();
    }

    public JsonParams(String json) {
        try {
            // Null, blank text, or one specific literal compared case-insensitively yields an
            // empty object, as does text that fails to parse.
            if (null == json || json.trim().isEmpty()
                    || json.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[0], 245))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JsonParams(JSONObject json) {
        // A non-null object is kept by reference, so later puts also change the caller's object.
        this.json = null == json ? new JSONObject() : json;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException. Such a value is dropped, and
     * this object is still returned.
     */
    public JsonParams put(String name, double value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    public JsonParams put(String name, int value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonParams put(String name, long value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonParams put(String name, Object value) {
        try {
            if (!TextUtils.isEmpty(name) && null != value) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * An empty string value is skipped as well as an empty name, so this method never maps a key
     * to an empty string.
     */
    public JsonParams put(String name, String value) {
        try {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                json.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Returns the live object, not a copy, so changes through it show up in toString.
     */
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
