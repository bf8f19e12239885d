package com.calralia.base.model;

/**
 * Reply of the mutual-fund "user-status/allowed-flows/{mobile}" call: an HTTP-like status and the
 * user's alpha flags and the flows they may open (deposit plus, lump sum).
 */
public class MFAlphaUserStatus {
    public int status;
    public Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public boolean DEPOSITPLUS;
        public boolean LUMPSUM;
        public boolean DEPOSIT_PLUS_PERM;
        public boolean LUMPSUM_PERM;

        public boolean getDEPOSITPLUS() {
            return DEPOSITPLUS;
        }

        public boolean getLUMPSUM() {
            return LUMPSUM;
        }

        public boolean getDEPOSIT_PLUS_PERM() {
            return DEPOSIT_PLUS_PERM;
        }

        public boolean getLUMPSUM_PERM() {
            return LUMPSUM_PERM;
        }
    }
}
