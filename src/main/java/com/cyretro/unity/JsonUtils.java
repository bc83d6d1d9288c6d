package com.cyretro.unity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the JSON events the plugin sends to Unity.
 */
public class JsonUtils
{
    /**
     * Puts a string into the object; a bad key (null) is skipped instead of throwing.
     */
    public static void putString(final JSONObject jsonObject, final String key, final String value)
    {
        try
        {
            jsonObject.put( key, value );
        }
        catch ( JSONException ignored ) { }
    }
}
