/*
 * Splits the asset payload into two lists, identity proofs and address proofs, on top of the
 * CommonV1Data status fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.ArrayList;

public class AssetResponse extends CommonV1Data {
    public AssetData response;

    public class AssetData {
        public ArrayList<AssetModel> IDENTITY_PROOF;
        public ArrayList<AssetModel> ADDRESS_PROOF;
    }
}
