/*
 * Holds one FAQ entry with an id, question text, product name, a detail map and an untyped
 * payload.
 */
package com.calralia.paisabazar.myaccount.model;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public class FaqModel implements Serializable {

    private String id;
    private String faq;
    private String productName;
    /**
     * Gson's LinkedTreeMap keeps keys in insertion order, so iterating detail follows the order
     * they were added.
     */
    private LinkedTreeMap<String,Object> detail;
    private Object faqObject;

    public LinkedTreeMap<String, Object> getDetail() {
        return detail;
    }

    public String getFaq() {
        // Falls back to productName only when faq is null. With faq null and productName "Loans"
        // it returns "Loans", but an empty faq string is not null and is returned as is.
        return faq == null ? productName : faq;
    }

    public Object getFaqObject() {
        return faqObject;
    }

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public void setDetail(LinkedTreeMap<String, Object> detail) {
        this.detail = detail;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public void setFaqObject(Object faqObject) {
        this.faqObject = faqObject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
