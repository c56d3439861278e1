/*
 * Gson wrappers; each call builds a new Gson.
 */
package com.ellafen.locomotive.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class JSONUtils {

    /** null for null/empty or malformed JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
            // A null result means the input was either absent or unparsable; callers cannot tell
            // which.
            return null;
        }
    }

    /** pretty: indented output. */
    public static String toJson(Object obj, boolean pretty) {
        // Serialising null gives the text "null".
        return (pretty ? new GsonBuilder().setPrettyPrinting().create() : new Gson()).toJson(obj);
    }
}
