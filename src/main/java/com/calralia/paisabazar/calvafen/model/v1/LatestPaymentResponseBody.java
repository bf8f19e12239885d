/*
 * Three text values of a latest payment: time since, customer name, city.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class LatestPaymentResponseBody {
    public String timeSince;
    public String customerName;
    public String customerCity;
}
