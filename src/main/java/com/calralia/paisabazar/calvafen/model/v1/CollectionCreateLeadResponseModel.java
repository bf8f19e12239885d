/*
 * Status flag and message plus a CollectionResponse that holds the created lead's identifiers.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class CollectionCreateLeadResponseModel {
    public boolean status;
    public String statusMessage;
    public CollectionResponse response;
}
