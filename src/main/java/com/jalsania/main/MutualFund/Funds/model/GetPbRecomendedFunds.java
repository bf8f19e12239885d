/*
 * Holds a recommended-funds response: an error flag, a message, two extra strings and a list of
 * fund records. Message, Haserror and Data are public and also have accessors. Error and Other are
 * private and reached only through their getters and setters.
 */
package com.jalsania.main.MutualFund.Funds.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GetPbRecomendedFunds {
    /**
     * Private, unlike Message and Haserror, so code outside this class can reach it only through
     * getError and setError.
     */
    private String Error;
    private String Other;
    public String Message;
    public boolean Haserror;
    /**
     * Starts empty, so getData returns a non-null list unless setData stored null.
     */
    public List<FundData> Data = new ArrayList<>();


    public List<FundData> getData() {
        return (Data);
    }

    public String getError() {
        return (Error);
    }

    public String getMessage() {
        return (Message);
    }

    public String getOther() {
        return (Other);
    }

    public boolean isHaserror() {
        return (Haserror);
    }

    /**
     * Stores the given reference as is, so a null argument makes later getData calls return null.
     */
    public void setData(List<FundData> data) {
        this.Data = data;
    }

    public void setError(String error) {
        this.Error = error;
    }

    public void setHaserror(boolean haserror) {
        this.Haserror = haserror;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setOther(String other) {
        this.Other = other;
    }

    /**
     * One fund record with the same field names as GetAllFundList.ReturnDatum. Fields that record
     * types as Object are typed String here: LaunchDate, MaturityDate, CloseDate, Action, Tenure
     * and RankR10Year.
     */
    public static class FundData {

        public int SchemeCode;
        public String NameOfScheme;
        public String NameOfSchemeForUrl;
        public String Basicname;
        public double NavChangePersentage;
        public double NavChangeValue;
        public String NavDate;
        public String NavDateFormated;
        public double NavTodayValue;
        public String PbSuperCategory;
        public String Category;
        public int CategoryID;
        public String PlanName;
        public String PlanNameFormated;
        /**
         * Raw date string, with the display form held in LaunchDateFormated; the maturity and
         * close dates follow the same pattern.
         */
        public String LaunchDate;
        public String LaunchDateFormated;
        public String AssetDate;
        public String AssetDateFormated;
        public double TotalAsset;
        public String ReturnsDate;
        public String  MaturityDate;
        public String MaturityDateFormated;
        public String CloseDate;
        public String CloseDateFormated;
        public String Risk;
        public String RiskImage;
        public String RTACode;
        public String InvestmentType;
        public String Action;
        public String Color;
        public String ReturnType;
        public String Tenure;
        /**
         * Return percentages as doubles that default to 0. The Rank fields hold int positions,
         * apart from RankR10Year, which is a String.
         */
        public double R1Year;
        public double R3Year;
        public double R5Year;
        public int RankRYTD;
        public int RankR6Month;
        public int RankR1Week;
        public int RankR1Month;
        public int RankR3Month;
        public int RankR1Day;
        public int RankR9Month;
        public int RankR1Year;
        public int RankR2Year;
        public int RankR3Year;
        public int RankR4Year;
        public int RankR5Year;
        public String RankR10Year;
        /**
         * int minimums, whereas MinInvestment is a double, so the same kind of amount appears in
         * two numeric types.
         */
        public int MinimumSip;
        public int MinimumLumpsum;
        public double MinInvestment;
        public String CutOffTime;
        public int AmcCode;
        public boolean SIP;
        public boolean IsActive;
        public int TypeCode;
        public String SubMultiple;
        /**
         * float, unlike the double-valued NAV and return fields.
         */
        public float VRRatings;
        public String SubCategory;

    }
}
