/*
 * Gson type token for deserialising JSON into a CCDetails object.
 */
package com.melveTix.reactNative.rnmodules;

import com.google.gson.reflect.TypeToken;
import com.melveTix.modules.bureau.models.CCDetails;

class ActivityModule$13 extends TypeToken<CCDetails>
{
}
