package com.jalsania.paisatrackr.paisatracker.dashbord.model;

/** Reply of /mobileServices/master.cityPin: the city id of a pin code. */
public class CityIdModel {
    private String status_code;
    private String city_id;

    public String getStatus_code() {
        return status_code;
    }

    public String getCity_id() {
        return city_id;
    }
}
