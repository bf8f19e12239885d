/*
 * Pairs an event name with its EventPayload.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class EventRequest {
    public String eventName;

    public EventPayload payload;
}
