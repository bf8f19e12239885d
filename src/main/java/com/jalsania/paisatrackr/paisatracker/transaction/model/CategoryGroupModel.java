/*
 * Models a status code, a message and a list of category groups, where each group holds its own
 * categories and both groups and categories carry a checked flag. The outer model and each group
 * can pass through an Android Parcel. The outer writeToParcel writes status, message and the group
 * list, and the Parcel constructor reads them back in that same order. A group is parceled only as
 * its id, name and flag, so after a round trip each group's categories list is empty.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroupModel implements Parcelable {
    private String status_code = "";
    private String message = "";
    private List<CategoryGroups> categoryGroups;

    public ArrayList<Categories> subCategories;

    /**
     * Reads fields in the exact order writeToParcel writes them. The group list is non-null here
     * even when the parcel held no groups.
     */
    public CategoryGroupModel(Parcel in) {
        status_code = in.readString();
        message = in.readString();
        categoryGroups = new ArrayList<>();
        // Passing the group class loader lets readList rebuild each CategoryGroups through its
        // CREATOR.
        in.readList(categoryGroups, CategoryGroups.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status_code);
        dest.writeString(message);
        // writeList stores each group's class name and then the group's own writeToParcel output,
        // which the class loader on the reading side resolves.
        dest.writeList(categoryGroups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CategoryGroupModel> CREATOR = new Parcelable.Creator<CategoryGroupModel>() {
        public CategoryGroupModel createFromParcel(Parcel in) {
            return new CategoryGroupModel(in);
        }

        public CategoryGroupModel[] newArray(int size) {
            return new CategoryGroupModel[size];
        }
    };

    /**
     * Leaves categoryGroups null until setCategoryGroups is called, unlike the Parcel constructor.
     */
    public CategoryGroupModel() {

    }

    public List<CategoryGroups> getCategoryGroups() {
        return categoryGroups;
    }

    public String getMessage() {
        return message;
    }


    public String getStatus_code() {
        return status_code;
    }

    public void setCategoryGroups(List<CategoryGroups> categoryGroups) {
        this.categoryGroups = categoryGroups;
    }

    public static class CategoryGroups implements Parcelable{
        private String categoryGroupId = "";
        private String categoryGroupName = "";
        private boolean isChecked;
        /**
         * Every constructor starts this as an empty mutable list. With no setter, callers fill it
         * through the list that getCategories returns.
         */
        private List<Categories> categories = new ArrayList<>();

        public CategoryGroups() {
        }

        @Override
        public String toString() {
            // Wraps the name in single quotes, e.g. a group named Food prints as 'Food'.
            return "'"+ categoryGroupName + "'";
        }

        public static final Parcelable.Creator<CategoryGroups> CREATOR
                = new Parcelable.Creator<CategoryGroups>() {
            public CategoryGroups createFromParcel(Parcel in) {
                return new CategoryGroups(in);
            }

            public CategoryGroups[] newArray(int size) {
                return new CategoryGroups[size];
            }
        };

        // The categories list is not parceled.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryGroupId);
            dest.writeString(categoryGroupName);
            // The flag becomes one byte, 1 for true and 0 for false. The reader treats any nonzero
            // byte as true.
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }

        /**
         * Must read id, name and flag in the order writeToParcel wrote them, or every later value
         * shifts.
         */
        public CategoryGroups(Parcel in) {
            categoryGroupId= in.readString();
            categoryGroupName = in.readString();
            isChecked = (in.readByte() != 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Categories> getCategories() {
            return categories;
        }

        public String getCategoryGroupId() {
            return categoryGroupId;
        }

        public String getCategoryGroupName() {
            return categoryGroupName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setCategoryGroupId(String categoryGroupId) {
            this.categoryGroupId = categoryGroupId;
        }

        public void setCategoryGroupName(String categoryGroupName) {
            this.categoryGroupName = categoryGroupName;
        }

        public void setChecked(boolean isSelected) {
            this.isChecked = isSelected;
        }

    }

    /**
     * A selectable category whose name, id and asset path default to empty strings. It is not
     * Parcelable.
     */
    public static class Categories{
        private String categoryName = "";
        private String categoryId = "";
        private String assetPath = "";
        private boolean isChecked;

        public String getAssetPath() {
            return assetPath;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAssetPath(String assetPath) {
            this.assetPath = assetPath;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setChecked(boolean selected) {
            isChecked = selected;
        }
    }
}
