/*
 * Holds one logged API call as public fields: its URL, request and response bodies, user id,
 * mobile number and timestamp, with no checks on any value.
 */
package com.calralia.base.model;

public class ApiLogs {
    public String url;
    public String requestBody;
    public String responseBody;
    public String userId;
    public String mobileNumber;
    public Long timeStamp;

    /**
     * Leaves every field null.
     */
    public ApiLogs()
    {

    }
    public ApiLogs(String url, String requestBody, String responseBody, String userId, String mobileNumber, Long timeStamp) {
        this.url = url;
        this.requestBody = requestBody;
        this.responseBody = responseBody;
        this.userId = userId;
        this.mobileNumber = mobileNumber;
        this.timeStamp = timeStamp;
    }
}
