/*
 * Turns the server's JSON replies into app objects with one shared Gson. Single fields are read
 * with org.json, and typed data goes through Gson type tokens. Callers first test isSuccess, then
 * read msg or data. The readers return an empty list or null instead of throwing when a key is
 * absent.
 */
package com.jalrazo.drug.mall.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrazo.drug.mall.entity.BaseResponse;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.util.NullUtil;

/**
 * Reads the server's replies: {"code": 200, "success": true, "msg": "...", "data": ...}.
 */
public class JsonUtil {
    /**
     * The class keeps no per-call state, so one shared instance and the static Gson serve every
     * caller.
     */
    private static final JsonUtil instance = new JsonUtil();
    private static final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    /** A reply succeeded when its code is 200. */
    public boolean isSuccess(JSONObject response) {
        // optInt gives 0 for a missing or non-numeric code, so such replies count as failures.
        return response != null && response.optInt("code") == 200;
    }

    /** The reply's "msg", or the given text when it has none. */
    public String getMsgFromResponse(JSONObject response, String defaultMsg) {
        // The null default makes a missing msg null rather than the text "null", so the empty
        // check falls back to defaultMsg.
        String msg = response == null ? null : response.optString("msg", null);
        return NullUtil.isStringEmpty(msg) ? defaultMsg : msg;
    }

    public String getStrFromResponse(JSONObject response, String name) {
        // isNull is true both for an absent key and for a JSON null, and both give null; any other
        // value comes back as its text.
        return response.isNull(name) ? null : response.optString(name);
    }

    /** The array under name as a list of clazz; empty when there is none. */
    public <T> List<T> getDataArrayByName(JSONObject object, String name, Class<T> clazz) {
        if (object == null || object.optJSONArray(name) == null) {
            return new ArrayList<>();
        }
        return GsonToList(object.optJSONArray(name).toString(), clazz);
    }

    /** The value under name as a clazz; null when there is none. */
    public <T> T getDataObjectByName(JSONObject object, String name, Class<T> clazz) {
        if (object == null || object.isNull(name)) {
            return null;
        }
        Object value = object.opt(name);
        if (clazz == String.class) {
            // Strings skip Gson, so a number such as 5 comes back as "5" and a nested object as
            // its JSON text.
            return clazz.cast(String.valueOf(value));
        }
        // A nested JSONObject or JSONArray prints as JSON text, which Gson then maps onto clazz.
        return gson.fromJson(value.toString(), clazz);
    }

    /** The whole reply, its "data" being a list of clazz. */
    public <T> BaseResponse<List<T>> getDataArray(JSONObject response, Class<T> clazz) {
        // Builds the type BaseResponse<List<clazz>> at run time because generic arguments are
        // erased. With a plain class, Gson would fill the list with maps instead of clazz objects.
        Type type = TypeToken.getParameterized(BaseResponse.class,
                TypeToken.getParameterized(List.class, clazz).getType()).getType();
        return gson.fromJson(response.toString(), type);
    }

    public static <T> List<T> GsonToList(String json, Class<T> clazz) {
        // A null or empty string gives a new empty list instead of null, which lets getHistory
        // callers add to it.
        if (NullUtil.isStringEmpty(json)) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
