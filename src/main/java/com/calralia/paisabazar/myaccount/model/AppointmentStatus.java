/*
 * Holds the status block nested in an appointment, with each field bound to a JSON key by
 * @SerializedName. It carries status and sub-status text, help text, a colour string, a list of
 * issue strings, a list of TrackModel entries and a callback-button flag.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AppointmentStatus implements Serializable {

    /**
     * Both lists start as null and stay null when their key is absent from the JSON, so callers
     * must null-check before iterating.
     */
    @SerializedName("report_issue_list")
    private ArrayList<String> reportIssueList = null;
    @SerializedName("sub_status")
    private String subStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("help_text")
    private String helpText;
    @SerializedName("track")
    private ArrayList<TrackModel> track = null;
    /**
     * Stored as a primitive that defaults to false when the key is missing. The getter boxes it
     * and the setter unboxes its Boolean argument, so passing null throws NullPointerException.
     */
    @SerializedName("callback_button_show")
    private boolean callbackButtonShow;
    @SerializedName("color")
    private String color;

    public Boolean getCallbackButtonShow() {
        return callbackButtonShow;
    }

    public String getColor() {
        return color;
    }

    public String getHelpText() {
        return helpText;
    }

    public ArrayList<String> getReportIssueList() {
        return reportIssueList;
    }

    public String getStatus() {
        return status;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public ArrayList<TrackModel> getTrack() {
        return track;
    }

    public void setCallbackButtonShow(Boolean callbackButtonShow) {
        this.callbackButtonShow = callbackButtonShow;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setReportIssueList(ArrayList<String> reportIssueList) {
        this.reportIssueList = reportIssueList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public void setTrack(ArrayList<TrackModel> track) {
        this.track = track;
    }
}
