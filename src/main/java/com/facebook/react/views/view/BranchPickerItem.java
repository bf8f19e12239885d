package com.facebook.react.views.view;

/**
 * A branch in the branch finder's branch picker (bank.branch.BranchLocatorFragment names it so):
 * id is the branch id, name its name; toString gives the picker's "name;id" form.
 */
public class BranchPickerItem {
    public String id;
    public String name;

    @Override
    public String toString() {
        return name + ";" + id;
    }
}
