package com.pb.core.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, String> visible to Gson at runtime despite erasure.
 */
class UiUtils$1 extends TypeToken<HashMap<String, String>>
{
}
