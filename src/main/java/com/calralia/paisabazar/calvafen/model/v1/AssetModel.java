/*
 * One asset entry: its name, type id and group, all kept as strings.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class AssetModel {
    public String name;
    public String assetTypeId;
    public String assetGroup;
}
