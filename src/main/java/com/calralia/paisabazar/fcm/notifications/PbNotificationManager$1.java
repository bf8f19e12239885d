/*
 * Captures HashMap<String, String> as a Gson type, so route can parse metaData into a string map.
 */
package com.calralia.paisabazar.fcm.notifications;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PbNotificationManager$1 extends TypeToken<HashMap<String, String>> {
    public PbNotificationManager$1() {}
}
