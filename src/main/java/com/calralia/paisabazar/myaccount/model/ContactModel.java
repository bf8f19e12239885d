package com.calralia.paisabazar.myaccount.model;

import java.io.Serializable;

/** The support contact block of SupportDataModel (its fields are read by no caller). */
public class ContactModel implements Serializable {
}
