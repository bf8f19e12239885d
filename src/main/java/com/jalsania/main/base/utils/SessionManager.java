/*
 * Keeps a session model and eight lead id slots as one object, stored as a single Gson JSON string
 * under the key "session" in a preferences file separate from PreferenceUtils's. load rebuilds the
 * object from that string, save writes it back, and the getters create missing models on demand.
 * Changes made through the getters stay in memory until save is called.
 */
package com.jalsania.main.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalsania.main.base.Models.LeadIdModel;
import com.jalsania.main.base.Models.SessionModel;

/**
 * Session data persisted to SharedPreferences as Gson JSON.
 */
public final class SessionManager {

    /**
     * Gson maps these field names to JSON keys, so renaming a field loses that value from sessions
     * already stored.
     */
    public SessionModel session;
    public LeadIdModel leadId1;
    public LeadIdModel leadId2;
    public LeadIdModel leadId3;
    public LeadIdModel leadId4;
    public LeadIdModel leadId5;
    public LeadIdModel leadId6;
    public LeadIdModel leadId7;
    public LeadIdModel leadId8;

    public static SessionManager load(Context context) {
        String json = "";
        if (context != null) {
            json = context.getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE)
                    .getString("session", "");
        }
        // Gson returns null for an empty string, so a null context or a missing key yields a fresh
        // empty manager; malformed JSON throws JsonSyntaxException to the caller.
        SessionManager manager = new Gson().fromJson(json, SessionManager.class);
        return manager == null ? new SessionManager() : manager;
    }

    public static void save(SessionManager session, Context context) {
        String json = new Gson().toJson(session);
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("paisa_bazaar_file_name", Context.MODE_PRIVATE).edit();
            editor.putString("session", json);
            // commit() writes synchronously on the calling thread and its success result is
            // discarded. With a null context the object is still serialized, but nothing is
            // stored.
            editor.commit();
        }
    }

    public SessionModel getSession() {
        if (session == null) {
            session = new SessionModel();
        }
        return session;
    }

    public LeadIdModel getLeadId1() {
        if (leadId1 == null) {
            leadId1 = new LeadIdModel();
        }
        return leadId1;
    }

    public LeadIdModel getLeadId2() {
        if (leadId2 == null) {
            leadId2 = new LeadIdModel();
        }
        return leadId2;
    }

    public LeadIdModel getLeadId3() {
        if (leadId3 == null) {
            leadId3 = new LeadIdModel();
        }
        return leadId3;
    }

    public LeadIdModel getLeadId4() {
        if (leadId4 == null) {
            leadId4 = new LeadIdModel();
        }
        return leadId4;
    }

    public LeadIdModel getLeadId5() {
        if (leadId5 == null) {
            leadId5 = new LeadIdModel();
        }
        return leadId5;
    }

    public LeadIdModel getLeadId6() {
        if (leadId6 == null) {
            leadId6 = new LeadIdModel();
        }
        return leadId6;
    }

    public LeadIdModel getLeadId7() {
        if (leadId7 == null) {
            leadId7 = new LeadIdModel();
        }
        return leadId7;
    }

    public LeadIdModel getLeadId8() {
        if (leadId8 == null) {
            leadId8 = new LeadIdModel();
        }
        return leadId8;
    }
}
