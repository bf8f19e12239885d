/*
 * Holds two groups, past and recent. Each group is a Gson LinkedTreeMap from a string key to an
 * inner string-to-string map.
 */
package com.calralia.paisabazar.myaccount.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public class LeadsResponseDataModel implements Serializable {

    @Expose
    private LinkedTreeMap<String, LinkedTreeMap<String, String>> past;
    @Expose
    private LinkedTreeMap<String, LinkedTreeMap<String, String>> recent;

    public LinkedTreeMap<String, LinkedTreeMap<String, String>> getPast() {
        return past;
    }

    public LinkedTreeMap<String, LinkedTreeMap<String, String>> getRecent() {
        return recent;
    }

    public void setPast(LinkedTreeMap<String, LinkedTreeMap<String, String>> past) {
        this.past = past;
    }

    public void setRecent(LinkedTreeMap<String, LinkedTreeMap<String, String>> recent) {
        this.recent = recent;
    }
}
