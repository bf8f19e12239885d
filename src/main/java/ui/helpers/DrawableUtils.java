/*
 * Static helpers that turn resource ids and strings into drawables, colours and styled text. The
 * main helper maps a spend category name to its icon by comparing it, ignoring case, against each
 * SpendCategory's category string in a fixed order, and falls back to a default icon. The other
 * helpers are thin wrappers that differ in how they resolve the drawable's theme.
 */
package ui.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import com.jalsania.R;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.SpendCategory;

public final class DrawableUtils {

    /**
     * Delegates to ContextCompat, which picks the right platform call for the running API level.
     */
    public static
    Drawable loadDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * With a null context this returns 0, which is fully transparent in ARGB, instead of looking
     * up the colour.
     */
    public static final int getColor(Context context, int colorRes) {
        if (context == null) {
            return 0;
        }

        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Both a null category and a name that matches no SpendCategory give the same default icon.
     * NETBANKING and BANKtRANSFER share one icon.
     */
    public static Drawable getCategoryDrawable(Context context, String category) {
        Resources resources = context.getResources();
        if (context != null && category != null) {
            // Each branch uses equalsIgnoreCase, so any casing of a category string matches. The
            // branches are tested top to bottom and the first hit returns. Passing a null theme
            // loads the drawable without resolving theme attributes, unlike loadThemedDrawable. A
            // new category needs its own branch before the final else, or it gets the default
            // icon.
            if (category.equalsIgnoreCase(SpendCategory.SHOPPING.getCategory()))
                return resources.getDrawable(R.drawable.icon_shopping, null);
            else if (category.equalsIgnoreCase(SpendCategory.EDUCATION.getCategory()))
                return resources.getDrawable(R.drawable.ic_education, null);
            else if (category.equalsIgnoreCase(SpendCategory.MEDICALS.getCategory()))
                return resources.getDrawable(R.drawable.ic_medicals, null);
            else if (category.equalsIgnoreCase(SpendCategory.HOUSE.getCategory()))
                return resources.getDrawable(R.drawable.ic_house, null);
            else if (category.equalsIgnoreCase(SpendCategory.FINANCE.getCategory()))
                return resources.getDrawable(R.drawable.ic_finance, null);
            else if (category.equalsIgnoreCase(SpendCategory.BUSSINESS.getCategory()))
                return resources.getDrawable(R.drawable.ic_bussiness, null);
            else if (category.equalsIgnoreCase(SpendCategory.FOOD.getCategory()))
                return resources.getDrawable(R.drawable.ic_food, null);
            else if (category.equalsIgnoreCase(SpendCategory.PURCHASE.getCategory()))
                return resources.getDrawable(R.drawable.ic_purchase, null);
            else if (category.equalsIgnoreCase(SpendCategory.ENTERTAINMENT.getCategory()))
                return resources.getDrawable(R.drawable.ic_entertainment, null);
            else if (category.equalsIgnoreCase(SpendCategory.TRAVEL.getCategory()))
                return resources.getDrawable(R.drawable.ic_travel, null);
            else if (category.equalsIgnoreCase(SpendCategory.LIFESTYLE.getCategory()))
                return resources.getDrawable(R.drawable.ic_lifestyle, null);
            else if (category.equalsIgnoreCase(SpendCategory.UTILITIES.getCategory()))
                return resources.getDrawable(R.drawable.ic_utilities, null);
            else if (category.equalsIgnoreCase(SpendCategory.MISC.getCategory()))
                return resources.getDrawable(R.drawable.ic_misc, null);
            else if (category.equalsIgnoreCase(SpendCategory.LOAN.getCategory()))
                return resources.getDrawable(R.drawable.ic_field_loan, null);
            else if (category.equalsIgnoreCase(SpendCategory.TAX.getCategory()))
                return resources.getDrawable(R.drawable.ic_tax_24px, null);
            else if (category.equalsIgnoreCase(SpendCategory.INSURANCE.getCategory()))
                return resources.getDrawable(R.drawable.ic_insurance, null);
            else if (category.equalsIgnoreCase(SpendCategory.HOUSEHOLD.getCategory()))
                return resources.getDrawable(R.drawable.ic_houshold, null);
            else if (category.equalsIgnoreCase(SpendCategory.HEALTHCARE.getCategory()))
                return resources.getDrawable(R.drawable.ic_health_care, null);
            else if (category.equalsIgnoreCase(SpendCategory.FAMILY.getCategory()))
                return resources.getDrawable(R.drawable.ic_family, null);
            else if (category.equalsIgnoreCase(SpendCategory.INVESTMENT.getCategory()))
                return resources.getDrawable(R.drawable.ic_investment, null);
            else if (category.equalsIgnoreCase(SpendCategory.AUTOMOBILE.getCategory()))
                return resources.getDrawable(R.drawable.ic_automobile, null);
            else if (category.equalsIgnoreCase(SpendCategory.BANKtRANSFER.getCategory()))
                return resources.getDrawable(R.drawable.ic_bank_transfer_wallet, null);
            else if (category.equalsIgnoreCase(SpendCategory.NETBANKING.getCategory()))
                return resources.getDrawable(R.drawable.ic_bank_transfer_wallet, null);
            else if (category.equalsIgnoreCase(SpendCategory.CASH_SPEND.getCategory()))
                return resources.getDrawable(R.drawable.ic_cash_spend, null);
            else if (category.equalsIgnoreCase(SpendCategory.WEB_AND_APPS.getCategory()))
                return resources.getDrawable(R.drawable.ic_web_and_apps, null);
            else if (category.equalsIgnoreCase(SpendCategory.SPORTS_AND_FITNESS.getCategory()))
                return resources.getDrawable(R.drawable.ic_sports_and_fitness, null);
            else if (category.equalsIgnoreCase(SpendCategory.HOUSEHOLD_EXPENSES.getCategory()))
                return resources.getDrawable(R.drawable.ic_houshold_expenses, null);
            else if (category.equalsIgnoreCase(SpendCategory.DINING_AND_HOTEL.getCategory()))
                return resources.getDrawable(R.drawable.ic_dining_and_hotel, null);
            else if (category.equalsIgnoreCase(SpendCategory.SERVICES.getCategory()))
                return resources.getDrawable(R.drawable.ic_services, null);
            else if (category.equalsIgnoreCase(SpendCategory.FUEL.getCategory()))
                return resources.getDrawable(R.drawable.ic_fuel, null);
            else if (category.equalsIgnoreCase(SpendCategory.GROCERIES.getCategory()))
                return resources.getDrawable(R.drawable.ic_groceries, null);
            else
                return resources.getDrawable(R.drawable.ic_default_category, null);
        } else {
            // Same default icon as the unknown-name case above.
            return resources.getDrawable(R.drawable.ic_default_category, null);
        }

    }

    /**
     * Resolves any theme attributes inside the drawable against the context's current theme.
     */
    public static Drawable loadThemedDrawable(Context context, int drawableRes) {
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    /**
     * A null input becomes an empty string, so a Spanned is still returned. FROM_HTML_MODE_LEGACY
     * separates block-level elements with two newlines; this two-argument fromHtml exists from API
     * 24.
     */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
