/*
 * Holds a fund-list response: a list of fund records and an error flag. Each record carries scheme
 * identity, latest NAV and its change, category and plan, dates in raw and formatted form, asset
 * size, risk, returns, period ranks, investment minimums and ratings.
 */
package com.jalsania.main.MutualFund.Funds.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GetAllFundList {

    /**
     * Starts as an empty list, so it is non-null unless replaced with null.
     */
    public List<ReturnDatum> ReturnData = new ArrayList<ReturnDatum>();
    /**
     * Primitive, so it reads false when never set.
     */
    public boolean Haserror;

    /**
     * One fund record. Numeric fields are primitives that default to 0, and strings default to
     * null.
     */
    public static class ReturnDatum {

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
         * LaunchDate, MaturityDate, CloseDate, Action, Tenure and RankR10Year are typed Object, so
         * each may hold any value type. The String ...Formated fields sit beside the dates.
         */
        public Object LaunchDate;
        public String LaunchDateFormated;
        public String AssetDate;
        public String AssetDateFormated;
        public double TotalAsset;
        public String ReturnsDate;
        public Object MaturityDate;
        public String MaturityDateFormated;
        public Object CloseDate;
        public String CloseDateFormated;
        public String Risk;
        public String RiskImage;
        public String RTACode;
        public String InvestmentType;
        public Object Action;
        public String Color;
        public String ReturnType;
        public Object Tenure;
        /**
         * Trailing returns over one, three and five years, as doubles; the Rank fields are
         * separate int positions per period.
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
        public Object RankR10Year;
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
