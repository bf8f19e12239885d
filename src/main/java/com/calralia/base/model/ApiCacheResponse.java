package com.calralia.base.model;

import java.util.Calendar;

public class ApiCacheResponse {
    public String key;
    public Object response;
    public long expireTime;

    /**
     * @return true if cache time is expired and data should not be used
     */
    public boolean isTimeExpire(){
        long curTime = Calendar.getInstance().getTimeInMillis();
        // Equality counts as expired, so an entry whose expireTime was never set (0) is always
        // stale.
        return curTime>=expireTime;
    }

}
