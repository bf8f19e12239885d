package com.jalsania.paisatrackr.paisatracker.other.model;

import java.util.ArrayList;

/** Reply of /application/sender/list (also the bundled sender_list.json): the known SMS senders. */
public class SenderListResponseModel {
    public ArrayList<SenderModel> senderModelList;
}
