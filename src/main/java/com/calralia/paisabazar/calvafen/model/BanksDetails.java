/*
 * Holds one bank's id, name, asset path and asset id as strings, each read and written through its
 * own getter and setter with no validation or conversion.
 */
package com.calralia.paisabazar.calvafen.model;

public class BanksDetails {

         /**
          * All four fields stay null until their setters run.
          */
         private String id;
         private String assetPath;
         private String assetId;
         private String name;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
