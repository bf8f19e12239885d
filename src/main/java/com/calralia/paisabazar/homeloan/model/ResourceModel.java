/*
 * Holds a resource's id and name plus its state.
 */
package com.calralia.paisabazar.homeloan.model;

public class ResourceModel {
    public String resourceId;
    public String resourceName;
    public String stateId;
    public String stateName;
}
