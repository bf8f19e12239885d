package com.jalsania.paisatrackr.base.network.model;

/** Envelope every tracker API reply carries; ApiCallback accepts 200/201 in status_code. */
public class CommonResponseModel {
    public int status_code;
    public String message;
}
