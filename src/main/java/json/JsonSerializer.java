package json;

import com.google.gson.Gson;

/**
 * JSON to and from objects, by Gson.
 */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
