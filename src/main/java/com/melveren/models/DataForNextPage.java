package com.melveren.models;

import com.google.gson.annotations.SerializedName;

/** Where the middleware's next page of transactions starts (its pageIndex), passed back on the next request. */
public class DataForNextPage {
    @SerializedName("startSeqNbr")
    private String seqNbrNext;
    @SerializedName("startStmtDate")
    private String seqDateNext;
    @SerializedName("startFileType")
    private String typeNext;

    public String getSeqNbrNext() { return seqNbrNext; }
    public String getSeqDateNext() { return seqDateNext; }
    public String getTypeNext() { return typeNext; }
}
