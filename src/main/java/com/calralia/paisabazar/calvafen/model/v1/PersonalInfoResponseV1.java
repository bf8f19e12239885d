package com.calralia.paisabazar.calvafen.model.v1;

import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo;

import java.util.ArrayList;

/**
 * Used to get the personal detail data for checkout screen
 *
 */
public class PersonalInfoResponseV1 {

    //variable names should be same as the column name in database
    public ArrayList<UserInfo> userInfo;
}
