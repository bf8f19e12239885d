/*
 * Keeps a lead id and UTM source bound to one session id, and returns them only for that same
 * session id. A mismatch wipes all stored values.
 */
package com.jalsania.main.base.Models;

public class LeadIdModel {

    public String leadId = "";
    public String mSessionId = "";
    private boolean sessionExpired;
    public String mUtmSource = "";


    /**
     * Returns true when the given id differs from the stored one, ignoring case, and clears the
     * model as a side effect. For example, with "abc" stored, "ABC" is still live, while "xyz" or
     * null clears the model and returns true.
     */
    public boolean isSessionExpired(String sessionId) {
        boolean ret = true;
        if (!mSessionId.equalsIgnoreCase(sessionId)) {
            clearModel();
            return ret;
        }
        return !ret;
    }

    public void clearModel() {
        this.mUtmSource = "";
        this.mSessionId = "";
        leadId = "";
    }

    public String getLeadId(String sessionId) {
        if (isSessionExpired(sessionId))
            return "";
        else
            return leadId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getUtmSource(String sessionId, String defaultSource) {
        if (isSessionExpired(sessionId))
            return defaultSource;
        else
            return mUtmSource;
    }


    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setUtmSource(String UtmSource) {
        this.mUtmSource = UtmSource;
    }
}
