/*
 * Gson type token that keeps HashMap<String, String> generics for deserialisation.
 */
package com.melveTix.reactNative.rnmodules;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ActivityModule$5 extends TypeToken<HashMap<String, String>>
{
}
