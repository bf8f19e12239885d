/*
 * Converts between org.json objects, Android Bundles and React Native readable maps and arrays. A
 * map coming from JavaScript can be turned into a JSONObject, and then into a Bundle for intent
 * extras. Each converter recurses into nested maps or objects.
 */
package com.pb.core.utils

import android.os.Bundle
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonBundleConverter {

    @Throws(JSONException::class)
    fun JSONObject.jsonToBundle(): Bundle? {
        val bundle = Bundle()
        val iterator: Iterator<*> = this.keys()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val value: Any? = this.get(key)
            when (val valueDataType: String = value!!::class.java.simpleName) {
                "String" -> bundle.putString(key, value as String?)
                "Integer" -> bundle.putInt(key, value as Int)
                "Long" -> bundle.putLong(key, value as Long)
                "Float" -> bundle.putFloat(key, value as Float)
                "Boolean" -> bundle.putBoolean(key, value as Boolean)
                "Double" -> bundle.putDouble(key, value as Double)
                "JSONObject" -> bundle.putBundle(key, (value as JSONObject).jsonToBundle())
                else -> bundle.putString(key, valueDataType)
            }
        }
        return bundle
    }

    /**
     * Every number becomes a Double (3 becomes 3.0). Null or unknown elements are skipped, so
     * later items shift to lower indices.
     */
    fun ReadableArray.readableArrayToJson(): JSONArray? {
        val jsonArray = JSONArray()
        for (i in 0 until this.size()) {
            when (this.getType(i)) {
                ReadableType.Boolean -> jsonArray.put(this.getBoolean(i))
                ReadableType.Number -> jsonArray.put(this.getDouble(i))
                ReadableType.String -> jsonArray.put(this.getString(i))
                ReadableType.Map -> jsonArray.put(this.getMap(i).readableMapToJson())
                ReadableType.Array -> jsonArray.put(this.getArray(i).readableArrayToJson())
                else -> {}
            }
        }
        return jsonArray
    }

    fun ReadableMap.readableMapToJson(): JSONObject? {
        val jsonObject = JSONObject()
        val iterator = this.keySetIterator()
        // An empty map returns null, so a nested empty map is passed to put as null, which in
        // org.json removes that key.
        return if (iterator.hasNextKey()) {
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                try {
                    when (this.getType(key)) {
                        ReadableType.Null -> jsonObject.put(key, null)
                        ReadableType.Boolean -> jsonObject.put(key, this.getBoolean(key))
                        // Whole numbers stay Int (jsonToBundle then puts an Int, which getIntExtra
                        // readers such as SwaperActivity's sub_fragment_id need); 2.5 stays 2.5.
                        ReadableType.Number -> this.getDouble(key).let {
                            // Values outside the Int range fail the check because toInt saturates:
                            // 3e10 becomes Int.MAX_VALUE, which differs, so it is stored as a
                            // Double.
                            if (it == it.toInt().toDouble()) jsonObject.put(key, it.toInt()) else jsonObject.put(key, it)
                        }
                        ReadableType.String -> jsonObject.put(key, this.getString(key))
                        ReadableType.Map -> jsonObject.put(key, this.getMap(key)!!.readableMapToJson())
                        ReadableType.Array -> jsonObject.put(key, this.getArray(key)!!.readableArrayToJson())
                        else -> {}
                    }
                } catch (ignored: JSONException) {
                }
            }
            jsonObject
        } else {
            null
        }
    }

}
