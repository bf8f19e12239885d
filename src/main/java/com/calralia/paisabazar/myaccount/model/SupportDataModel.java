/*
 * Groups support data: a contact block, a string-to-string map of support mail entries and a list
 * of FaqModel entries. Each is null when its key is missing, so callers must check before use.
 */
package com.calralia.paisabazar.myaccount.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SupportDataModel implements Serializable
{
    private ContactModel contact;
    private HashMap<String, String> supportMail;
    private List<FaqModel> faq;

    public ContactModel getContact()
    {
        return contact;
    }

    public List<FaqModel> getFaq()
    {
        return faq;
    }

    public HashMap<String, String> getSupportMail()
    {
        return supportMail;
    }

    public void setContact(ContactModel contact)
    {
        this.contact = contact;
    }

    public void setFaq(List<FaqModel> faq)
    {
        this.faq = faq;
    }

    public void setSupportMail(HashMap<String, String> supportMail)
    {
        this.supportMail = supportMail;
    }
}
