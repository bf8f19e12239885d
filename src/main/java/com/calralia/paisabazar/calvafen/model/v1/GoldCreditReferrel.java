/*
 * Middle level of the referral model: holds the PB_Gold detail.
 */
package com.calralia.paisabazar.calvafen.model.v1;

public class GoldCreditReferrel {
    public GoldReferrelDetail PB_Gold;
}
