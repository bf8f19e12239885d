/*
 * Holds four int values for an image, a name, a sub-name and a background color, passed through
 * unchanged. Callers decide what the ints refer to.
 */
package com.calralia.paisabazar.desboard.model;

public class HomeItem {

    private int imageId;
    private int backColor;

    public HomeItem(int imageId, int name, int subName, int backColor) {
        this.imageId = imageId;
        this.Name = name;
        this.subName = subName;
        this.backColor = backColor;
    }

    /**
     * This two-argument form leaves subName and backColor at 0.
     */
    public  HomeItem(int imageId, int name){
        this.imageId = imageId;
        this.Name = name;
    }

    private int Name;
    private int subName;



    public int getBackColor() {
        return backColor;
    }
    public int getImageId() {
        return imageId;
    }
    public int getName() {
        return Name;
    }
    public int getSubName() {
        return subName;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setName(int name) {
        Name = name;
    }

    public void setSubName(int subName) {
        this.subName = subName;
    }
}
