/*
 * Serializable bean holding a name and a current flag, set and read through plain accessors.
 */
package com.calralia.paisabazar.myaccount.model;

import java.io.Serializable;

public class TrackModel implements Serializable {

    /**
     * Boxed Boolean, so it stays null until set rather than defaulting to false.
     */
    private Boolean current;

    private String name;

    public Boolean getCurrent() {
        return current;
    }

    public String getName() {
        return name;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    public void setName(String name) {
        this.name = name;
    }


}
