package com.calralia.base.model;

/**
 * One option of the app's pick lists (employment type, residence, experience ...): a numeric
 * value sent to the server and the label shown. Read from the assets' JSON lists through
 * {@link CommonSpinModelList}; a value of 0 or -1 marks the "select ..." hint row.
 */
public class CommonSpinModel {

    private int value;
    private String name;

    public CommonSpinModel() {
    }

    public CommonSpinModel(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The adapters (OptionAdapter) show an option through toString. */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
