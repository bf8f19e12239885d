/*
 * Pairs a status code string with a list of BanksDetails entries, and exposes both only through
 * plain getters and setters that do no checks.
 */
package com.calralia.paisabazar.calvafen.model;

import java.util.List;

public class BankImageList {
    private List<BanksDetails> banks;

    private String status_code;

    public List<BanksDetails> getBanks ()
    {
        return banks;
    }

    public void setBanks (List<BanksDetails> banks)
    {
        this.banks = banks;
    }

    public String getStatus_code ()
    {
        return status_code;
    }

    public void setStatus_code (String status_code)
    {
        this.status_code = status_code;
    }

    /**
     * Prints a "ClassPojo" prefix and renders banks through the list's own toString, so each
     * BanksDetails element appears in its default Object form.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [status_code = "+status_code+", banks = "+banks+"]";
    }
}
