/*
 * Supplies a session id that is replaced by a fresh random UUID whenever more than 20 minutes have
 * passed since the timestamp last given to setSessionTimeStamp.
 */
package com.jalsania.main.base.Models;

import java.util.UUID;

public class SessionModel
{
    private String mSessionId;
    private long mSessionTimeStamp = 0;

    private String createNewSession(String UtmSource) {
        return UUID.randomUUID().toString();
    }

    public String getSessionId(String UtmSource){
        long currentSessiondiff = System.currentTimeMillis() - mSessionTimeStamp;
        // 20 minutes
        long sessionTimeInMs = 1200000L;
        // getSessionId never moves the timestamp itself, so with the default of 0 every call makes
        // a new id until a timestamp is set.
        if ((currentSessiondiff) > sessionTimeInMs) {
            mSessionId = createNewSession(UtmSource);
        }
        return mSessionId;
    }

    public void setSessionId(String SessionId) {
        this.mSessionId = SessionId;
    }

    public void setSessionTimeStamp(long timeStamp) {
        this.mSessionTimeStamp = timeStamp;
    }

}
