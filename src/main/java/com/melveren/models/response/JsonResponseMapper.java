package com.melveren.models.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** Maps one part of a middleware answer (a JSON object) to its model class. */
public final class JsonResponseMapper {
    private static final Gson GSON = new Gson();

    private JsonResponseMapper() {
    }

    public static <T> T fromJsonObject(JsonElement json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static Object fromJson(JsonElement json, Class<?> type) {
        return fromJsonObject(json, type);
    }
}
