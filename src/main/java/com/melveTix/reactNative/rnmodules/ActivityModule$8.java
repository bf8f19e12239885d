/*
 * Gson type token that keeps HashMap<String, Object> generics for deserialisation.
 */
package com.melveTix.reactNative.rnmodules;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ActivityModule$8 extends TypeToken<HashMap<String, Object>>
{
}
