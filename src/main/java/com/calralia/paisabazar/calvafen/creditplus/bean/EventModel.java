/*
 * A flat set of public string fields for an event: the user, the product and the UTM values, all
 * null until a caller sets them.
 */
package com.calralia.paisabazar.calvafen.creditplus.bean;

public class EventModel {
  public String platform;
  public String userId;
  public String mobileNumber;
  public String payOption;
  public String product;
  public String dataSource;
  public String customerId;
  public String utm;
  public String utmSource;
  public String utmContent;
  public String source;
  public String utmMedium;
  public String utmName;
  public String utmTerm;
  public String utmTitle;
}
