/*
 * Wraps the list of account quotes for a collection.
 */
package com.calralia.paisabazar.calvafen.creditplus.bean;

import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;

import java.util.List;

public class CollectionDetail {

    public List<QuoteModel> accountDetails;
}
