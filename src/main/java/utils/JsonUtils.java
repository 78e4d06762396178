/*
 * Converts objects to JSON and back with one shared Gson. Every read goes through parse, which
 * gives null for empty text, malformed JSON or a JSON null. Conversion errors are also caught and
 * turned into null, so callers check for null instead of catching. fromJson chooses a list or an
 * object by the input's shape, while the toList family accepts arrays only.
 */
package utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions; bad or empty input gives null.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A JSON array gives a List of cls, anything else one cls object.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> cls) {
        JsonElement element = parse(json);
        if (element == null) {
            return null;
        }
        try {
            // The result is cast to whatever T the caller expects. So asking for a single object
            // from array text returns an ArrayList, and the ClassCastException shows up where the
            // caller uses it, not here.
            return element.isJsonArray() ? (T) toList(element, cls) : (T) GSON.fromJson(element, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        return toList(json, cls);
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        return toList(json, cls);
    }

    public static <T> List<T> parseArray(String json, Class<T> cls) {
        return toList(json, cls);
    }

    public static <T> ArrayList<T> toList(String json, Class<T> cls) {
        JsonElement element = parse(json);
        // Valid JSON that is not an array, such as an object, gives null rather than a one-item
        // list.
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        try {
            return toList(element, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Equal when both serialize to the same JSON.
     */
    public static boolean isEqual(Object a, Object b) {
        // Compares serialized forms, so two objects with the same field values are equal even if
        // their class defines no equals; different runtime types can also match.
        return a == b || (a != null && b != null && GSON.toJson(a).equals(GSON.toJson(b)));
    }

    private static <T> ArrayList<T> toList(JsonElement array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement item : array.getAsJsonArray()) {
            list.add(GSON.fromJson(item, cls));
        }
        return list;
    }

    private static JsonElement parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // The text null parses to JsonNull, which is treated like empty input.
            return element.isJsonNull() ? null : element;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
