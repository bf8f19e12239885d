/*
 * Captures HashMap<String, String> as a Gson type, which erasure would otherwise lose.
 */
package com.jalsania.main.base.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class HashMapTypeToken extends TypeToken<HashMap<String, String>> {
    public HashMapTypeToken() {}
}
