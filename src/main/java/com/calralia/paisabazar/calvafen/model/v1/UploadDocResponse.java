/*
 * Adds a response holding the returned assetId to the CommonV1Data fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class UploadDocResponse extends CommonV1Data {
    public AssetResponse response;
    public class AssetResponse {
        public String assetId;
    }
}
