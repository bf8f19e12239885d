/*
 * Pairs an int bank id with a name; sorting orders by name, and toString shows the name.
 */
package com.calralia.base.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SpinAdapterModel implements Comparable<SpinAdapterModel>,Serializable {

    public String bankName;
    public int bankId;

    public  SpinAdapterModel(int bankId,String bankName) {

        this.bankId = bankId;
        this.bankName = bankName;
    }

    @Override
    public int compareTo(@NonNull SpinAdapterModel spinAdapterModel) {
       // Uses case-sensitive String order, so "Zeta" sorts before "alpha". A null bankName on
       // either side throws.
       return this.bankName.compareTo(spinAdapterModel.bankName);
    }

    @Override
    public String toString() {
        return bankName;
    }
}
