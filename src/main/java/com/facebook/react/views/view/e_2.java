package com.facebook.react.views.view;

/**
 * A branch in the branch finder's branch picker (bank.branch.BranchLocatorFragment names it so):
 * b is the branch id, c its name; toString gives the picker's "name;id" form.
 */
public class e_2 {
    public String b;
    public String c;

    @Override
    public String toString() {
        return c + ";" + b;
    }
}
