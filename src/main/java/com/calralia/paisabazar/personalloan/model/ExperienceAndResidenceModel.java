/*
 * Groups four lists of spinner options: residence type, work experience, and two purpose-of-loan
 * lists. Only residenceType and workExperience have setters. The getters hand back the stored list
 * itself, so a caller's change to a returned list shows in this object.
 */
package com.calralia.paisabazar.personalloan.model;

import com.calralia.base.model.CommonSpinModel;

import java.util.ArrayList;

public class ExperienceAndResidenceModel {

    /**
     * Every list is null until it is set; the getters do not substitute an empty list.
     */
    private ArrayList<CommonSpinModel> residenceType, workExperience,purposeOfLoan,purposeOfLoanBL;

    public ArrayList<CommonSpinModel> getPurposeOfLoan() {
        return purposeOfLoan;
    }

    public ArrayList<CommonSpinModel> getPurposeOfLoanBL() {
        return purposeOfLoanBL;
    }

    public ArrayList<CommonSpinModel> getResidenceType() {
        return residenceType;
    }

    public ArrayList<CommonSpinModel> getWorkExperience() {
        return workExperience;
    }

    public void setResidenceType(ArrayList<CommonSpinModel> residenceType) {
        this.residenceType = residenceType;
    }

    public void setWorkExperience(ArrayList<CommonSpinModel> workExperience) {
        this.workExperience = workExperience;
    }
}
