/*
 * Binds a list of account details into rows, each showing the merchant name, the formatted
 * balance, an account or card number line, a logo and a bar animated to the account's share of a
 * total that the caller passes in. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills it by reading the shared accounts list at the given position. A tap on a
 * row goes through AccountClickListener to the ViewIndexListener, along with the row's position.
 */
package app.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import app.ui3.ViewIndexListener;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import java.util.ArrayList;

public final class AccountAdapter extends RecyclerView.Adapter
{

    /**
     * Rows in display order; its size is the item count, and positions from binding or from the
     * click listener index into it.
     */
    public ArrayList<AccountDetail> accounts;

    public Context context;

    public ViewIndexListener listener;

    /**
     * Denominator for each row's percentage bar; a total of zero leaves every bar at 0.
     */
    public double total;

    public AccountAdapter(final Context context, final ArrayList<AccountDetail> arrayList, final ViewIndexListener listener, final double n)
    {
        super();
        this.context = context;
        this.accounts = arrayList;
        this.listener = listener;
        this.total = n;
    }

    public int getItemCount()
    {
        return this.accounts.size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n)
    {
        final AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        accountViewHolder.merchantText.setText(this.accounts.get(n).getMerchantString());
        // Balance text is the currency unit, a space and the formatted amount; the amount is built
        // as a BigDecimal from the double's string form, so 1234.5 becomes BigDecimal 1234.5.
        accountViewHolder.balanceText.setText(String.format("%s %s",
                new Object[]{this.context.getString(R.string.currency_unit),
                        com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + this.accounts.get(n).getCurrentBalance()))
                }));
        for (int i = 0; i < this.accounts.size(); ++i)
        {
            // Account types are matched ignoring case: bank accounts show the formatted account
            // number, card-only accounts the formatted card number, and cash hides the info line
            // and replaces the merchant title set above with Cash.
            if (this.accounts.get(n).getAccountType().equalsIgnoreCase("BANKACCOUNT"))
            {
                accountViewHolder.accountInfoText.setVisibility(View.VISIBLE);
                accountViewHolder.accountInfoText
                        .setText(String.format("A/C no: %s",
                                new Object[]{
                                        DateUtils.formatAccountNumber(this.accounts.get(n).getAccountNumber())
                                }));
            } else if (this.accounts.get(n).getAccountType().equalsIgnoreCase("CARDONLY"))
            {
                accountViewHolder.accountInfoText.setVisibility(View.VISIBLE);
                accountViewHolder.accountInfoText
                        .setText(String.format("Card no: %s",
                                new Object[]{
                                        DateUtils.formatAccountNumber(this.accounts.get(n).getCardNo())
                                }));
            } else if (this.accounts.get(n).getAccountType().equalsIgnoreCase("Cash"))
            {
                accountViewHolder.accountInfoText.setVisibility(View.GONE);
                accountViewHolder.merchantText.setText("Cash");
            }
        }
        // Cash rows use a bundled themed icon, padded in pixels; all other rows load a remote logo
        // named after the merchant's first word.
        if (this.accounts.get(n).getAccountType().equalsIgnoreCase("Cash"))
        {
            accountViewHolder.iconView.setImageDrawable(DrawableUtils
                    .loadThemedDrawable(this.context,
                            R.drawable.ic_paisa_tracker_files));
            accountViewHolder.iconView.setPadding(10, 20, 10, 20);
        } else
        {
            // The image name is pt_ plus the first space-separated word of the merchant string in
            // lower case, so merchant City Bank gives pt_city.png; the generic bank icon shows
            // while loading and when the load fails.
            com.bumptech.glide.Glide.with(this.context)
                    .load("https://static.app.example" +
                            "/components/images/trackr/pt_" + (accounts.get(n).getMerchantString().split(" "))[0].toLowerCase() + ".png")
                    .placeholder(R.drawable.banks_generic_icon)
                    .error(R.drawable.banks_generic_icon)
                    .into(accountViewHolder.iconView);
        }
        // Share of the total balance, in percent, shown on the progress bar
        double currentBalance = accounts.get(n).getCurrentBalance();
        // Stays 0 if the division or the parse below throws; with total 0, Math.round gives 0 for
        // NaN or a long outside int range for infinity, which parseInt rejects. For example,
        // balance 2500 over total 10000 gives 25.
        String percent = "0";
        try
        {
            percent = "" + Integer.parseInt("" + Math.round((currentBalance / total) * 100.0));
        } catch (Exception ex)
        {
        }
        // The bar animates from 0 up to the percentage over 500 ms, slowing toward the end.
        ObjectAnimator animator = ObjectAnimator
                .ofInt(accountViewHolder.progressBar, "progress", new int[]
                        {
                                0,
                                Integer.parseInt(percent)});
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // A new listener is attached on each bind; it reads the holder's position at tap time, not
        // at bind time.
        accountViewHolder.container.setOnClickListener(new AccountClickListener(this, accountViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n)
    {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        return new AccountViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_account_list_item, viewGroup, false));
    }

    /**
     * Looks up the row's child views by id once per inflated row, so binding does no lookups.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder
    {

        public AppCompatTextView balanceText;

        public AppCompatTextView merchantText;

        public AppCompatTextView accountInfoText;

        public LinearLayout container;

        public AppCompatImageView iconView;

        public ContentLoadingProgressBar progressBar;

        public AccountViewHolder(final View view)
        {
            super(view);
            merchantText = view.findViewById(R.id.merchant);
            balanceText = view.findViewById(R.id.balance);
            accountInfoText = view.findViewById(R.id.account_info);
            iconView = view.findViewById(R.id.icon);
            progressBar = view.findViewById(R.id.pb_bar);
            container = view.findViewById(R.id.container);
        }
    }
}
