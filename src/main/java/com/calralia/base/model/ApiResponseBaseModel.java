/*
 * Carries the shared status part of an API reply: the request object, a status flag, a code and a
 * message, plus whether the reply came from cache, each behind a plain getter and setter.
 */
package com.calralia.base.model;

public class ApiResponseBaseModel {

    private Object request;

    /**
     * Boxed, so an unset status stays null, unlike isFromCache, which starts false.
     */
    private Boolean status;

    private String statusCode;

    private String statusMessage;

    private boolean isFromCache;

    public Object getRequest() {
        return request;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }



}
