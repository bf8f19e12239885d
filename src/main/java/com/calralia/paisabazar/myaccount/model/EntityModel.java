/*
 * Holds one entry with a title, date and product name, plus child, last-item, expanded and button
 * flags, a parent title, a child position, an id list and a LeadDetailModel list. equals and
 * hashCode use only title and date. Entries with the same pair therefore count as duplicates in
 * sets, maps and list searches, while every other field is ignored.
 */
package com.calralia.paisabazar.myaccount.model;

import com.calralia.paisabazar.myaccount.model.dashboard.LeadDetailModel;

import java.util.List;

public class EntityModel {
   private String title;
   private String date;
   private String productName;
   private boolean isChild;
   private boolean isLastItem;
   private boolean isExpanded;
   private int childPosition;
   private String parentTitle;
   private boolean showButton;
   private List<String> idList;
   private List<LeadDetailModel> leadDetailModelList;

    /**
     * Returns false when obj is not an EntityModel, or when either side has a null title or date.
     * An entry missing either value therefore equals no entry, itself included. Otherwise both
     * strings must match exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EntityModel) {
            EntityModel eObj = (EntityModel) obj;
            String title = eObj.title;
            String date = eObj.date;
            return this.title != null && title != null && this.date != null && date != null && this.title.equals(title) && this.date.equals(date);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, using 0 for null, so equal entries
        // always share a hash. For title "A" (hash 65) and a null date the result is 31 * 65 + 0 =
        // 2015.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public String getDate() {
        return date;
    }

    public List<String> getIdList() {
        return idList;
    }

    public List<LeadDetailModel> getLeadDetailModelList() {
        return leadDetailModelList;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getProductName() {
        return productName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setLeadDetailModelList(List<LeadDetailModel> leadDetailModelList) {
        this.leadDetailModelList = leadDetailModelList;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
