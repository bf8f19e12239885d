/*
 * Draws one row of a credit account list. The constructor inflates a layout and keeps references
 * to its child views. setViewData fills those views from a UserInfo and records the row's
 * position. A click on the row layout is passed to the listener, which is cast to
 * CreditAccountsFragment. Depending on the account type, it calls renderCreditCardAccounts or
 * renderLoanAccounts with the stored position.
 */
package com.calralia.paisabazar.calvafen.ViewClass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import bureau.ui.CreditAccountsFragment;

import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.main.base.utils.InputValidator;
import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo;

import java.util.Objects;

import transactions.AccountActionListener;

import ui.helpers.DrawableUtils;

public class AccountRowView extends LinearLayout {
   public AccountActionListener actionHandler;
   public AppCompatImageView accountIcon;
   public View bottomDivider;
   public AppCompatImageView arrowIcon;
   public AppCompatTextView addressText;
   public Context context;
   public LinearLayout detailsLayout;
   public View detailsDivider;
   public AppCompatTextView nameText;
   /**
    * Set on each setViewData call and read only when the row is clicked, so a reused row reports
    * its most recent position.
    */
   public int position;
   public AppCompatTextView phoneText;
   public RelativeLayout rowLayout;
   public AppCompatTextView subtitleText;
   public AppCompatTextView titleText;

   public AccountRowView(Context context, AccountActionListener actionHandler) {
      super(context);
      this.actionHandler = actionHandler;
      this.context = context;
      // Inflating with a null parent ignores the root layout params from XML. The inflated view is
      // then added as this LinearLayout's only child.
      View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2131558433, null);
      this.titleText = (AppCompatTextView)view.findViewById(2131364591);
      this.nameText = (AppCompatTextView)view.findViewById(2131364763);
      this.phoneText = (AppCompatTextView)view.findViewById(2131364762);
      this.addressText = (AppCompatTextView)view.findViewById(2131364761);
      this.detailsLayout = (LinearLayout)view.findViewById(2131363308);
      this.rowLayout = (RelativeLayout)view.findViewById(2131363855);
      this.arrowIcon = (AppCompatImageView)view.findViewById(2131362947);
      this.accountIcon = (AppCompatImageView)view.findViewById(2131362950);
      this.subtitleText = (AppCompatTextView)view.findViewById(2131364579);
      this.detailsDivider = view.findViewById(2131363230);
      this.bottomDivider = view.findViewById(2131362513);
      this.addView(view);
   }

   /**
    * getAccountType() and getAccountName() are called without null checks, and
    * getAccountDiscription() is too for accounts that are not credit cards. All of them must be
    * non-null.
    */
   public void setViewData(UserInfo info, int position) {
      this.position = position;
      // The type match ignores case. Credit card rows put the account name in the title, hide the
      // subtitle and use one fixed icon. setPadding adds 10 pixels above and below the title.
      if (info.getAccountType().equalsIgnoreCase("Credit Card")) {
         this.titleText.setText(info.getAccountName().toUpperCase());
         this.subtitleText.setVisibility(View.GONE);
         this.accountIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232590));
         this.titleText.setPadding(0, 10, 0, 10);
      } else {
         // Other accounts put the account name in the subtitle and the description in the title.
         // The icon is picked from the description, ignoring case, and any unlisted description
         // gets the last drawable.
         this.subtitleText.setText(info.getAccountName().toUpperCase());
         AppCompatImageView icon = this.accountIcon;
         String description = info.getAccountDiscription();
         Drawable drawable;
         if (description.equalsIgnoreCase("Auto Loan")) {
            drawable = DrawableUtils.loadThemedDrawable(this.context, 2131232548);
         } else if (description.equalsIgnoreCase("Personal Loan")) {
            drawable = DrawableUtils.loadThemedDrawable(this.context, 2131232908);
         } else if (description.equalsIgnoreCase("Housing Loan")) {
            drawable = DrawableUtils.loadThemedDrawable(this.context, 2131232779);
         } else {
            drawable = DrawableUtils.loadThemedDrawable(this.context, 2131232808);
         }

         icon.setImageDrawable(drawable);
         this.titleText.setText(info.getAccountDiscription().toUpperCase());
      }

      String firstName;
      // "-" counts the same as null. For example, first "A" with last "-" gives "A", and first "-"
      // with last null gives "". A blank result shows "NA".
      if (info.getFirstname() != null && !info.getFirstname().equals("-")) {
         firstName = info.getFirstname();
      } else {
         firstName = "";
      }

      String fullName = firstName;
      if (info.getLastname() != null) {
         fullName = firstName;
         if (!info.getLastname().equals("-")) {
            fullName = new StringBuilder().append(firstName).append(" ").append(info.getLastname()).toString();
         }
      }

      if (!InputValidator.isBlank(fullName)) {
         this.nameText.setText(fullName);
      } else {
         this.nameText.setText("NA");
      }

      // When the number is null the text is left unchanged, so a reused row keeps the phone text
      // it had before.
      if (info.getMobileTelephoneNumber() != null) {
         this.phoneText.setText(info.getMobileTelephoneNumber());
      }

      String firstLine = "";
      if (info.getFirstLineAddress() != null) {
         firstLine = "";
         if (!info.getFirstLineAddress().equals("-")) {
            firstLine = info.getFirstLineAddress();
         }
      }

      // Joins the two address lines with the same "-" and null rules as the name. For example,
      // first "X" with second "-" gives "X", and a blank result shows "NA".
      String address = firstLine;
      if (info.getSecondLineAddress() != null) {
         address = firstLine;
         if (!info.getSecondLineAddress().equals("-")) {
            address = new StringBuilder().append(firstLine).append(" ").append(info.getSecondLineAddress()).toString();
         }
      }

      if (!InputValidator.isBlank(address)) {
         this.addressText.setText(DrawableUtils.toSpanned(address));
      } else {
         this.addressText.setText("NA");
      }

      // isShowDetail controls whether the row is expanded. The details block, its divider and the
      // arrow drawable are switched together.
      if (info.isShowDetail()) {
         this.detailsLayout.setVisibility(View.VISIBLE);
         this.detailsDivider.setVisibility(View.VISIBLE);
         this.arrowIcon.setImageDrawable(AppUtils.getDrawableCompat(this.context, 2131232498));
      } else {
         this.detailsLayout.setVisibility(View.GONE);
         this.detailsDivider.setVisibility(View.GONE);
         this.arrowIcon.setImageDrawable(AppUtils.getDrawableCompat(this.context, 2131232494));
      }

      // Each bind makes a new listener that holds this UserInfo. The position is read from the
      // view when the row is clicked.
      RowClickListener listener = new RowClickListener(info);
      this.rowLayout.setOnClickListener(listener);
   }

   public final class RowClickListener implements OnClickListener {
      public UserInfo userInfo;

      public RowClickListener(UserInfo userInfo) {
         this.userInfo = userInfo;
      }

      @Override
      public final void onClick(View view) {
         // This id is the same one the constructor used to find rowLayout.
         if (view.getId() == 2131363855) {
            AccountActionListener handler = AccountRowView.this.actionHandler;
            UserInfo info = this.userInfo;
            int position = AccountRowView.this.position;
            // The handler must be a CreditAccountsFragment. A null handler throws
            // NullPointerException here, and any other listener type fails at the cast.
            Objects.requireNonNull((CreditAccountsFragment)handler);
            if (info.getAccountType().equalsIgnoreCase("Credit Card")) {
               ((CreditAccountsFragment)handler).renderCreditCardAccounts(position);
            } else {
               ((CreditAccountsFragment)handler).renderLoanAccounts(position);
            }
         }

      }
   }
}
