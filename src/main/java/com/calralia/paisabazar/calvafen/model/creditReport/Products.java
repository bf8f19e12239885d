/*
 * Describes a set of cross-sellable products, two lists of bank ids (one for loan accounts and one
 * for credit-card accounts) and a count held as a string. Writing and reading the Parcel both
 * follow the order count, product list, loan ids, card ids.
 */
package com.calralia.paisabazar.calvafen.model.creditReport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Products implements Parcelable {
	private String count;
	private ArrayList<CrossellableProductList> list;
	private ArrayList<String> loanAccountBankIds;
	private ArrayList<String> ccAccountBankIds;

	public Products (){
	}

	public Products(Parcel in) {
		count = in.readString();
		// Builds each product through CrossellableProductList.CREATOR; a list that was written as
		// null is recreated as null rather than as an empty list.
		list = in.createTypedArrayList(CrossellableProductList.CREATOR);
		loanAccountBankIds = in.createStringArrayList();
		ccAccountBankIds = in.createStringArrayList();
	}

	public static final Creator<Products> CREATOR = new Creator<Products>() {
		@Override
		public Products createFromParcel(Parcel in) {
			return new Products(in);
		}

		@Override
		public Products[] newArray(int size) {
			return new Products[size];
		}
	};

	/**
	 * Returns the same static CREATOR instance that the field holds.
	 */
	public static Creator<Products> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<String> getCcAccountBankIds() {
		return ccAccountBankIds;
	}

	public void setCcAccountBankIds(ArrayList<String> ccAccountBankIds) {
		this.ccAccountBankIds = ccAccountBankIds;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ArrayList<CrossellableProductList> getList() {
		return this.list;
	}

	public void setList(ArrayList<CrossellableProductList> list) {
		this.list = list;
	}

	public ArrayList<String> getLoanAccountBankIds() {
		return loanAccountBankIds;
	}

	public void setLoanAccountBankIds(ArrayList<String> loanAccountBankIds) {
		this.loanAccountBankIds = loanAccountBankIds;
	}

	@Override
	public void writeToParcel(Parcel dest, int i) {
		dest.writeString(count);
		// Writes each product through that product's own writeToParcel, which is the format the
		// CREATOR-based read in the constructor expects.
		dest.writeTypedList(list);
		dest.writeStringList(loanAccountBankIds);
		dest.writeStringList(ccAccountBankIds);
	}
}
