/*
 * Binds a list of LoanBaseModel offers into rows that show rate, EMI, processing fee, prepayment
 * charges and a title. Each row's details button gets an IndexClickListener built from this
 * adapter, the row position and the value 1. The context is not passed to the constructor; it is
 * taken from the parent in onCreateViewHolder, so it stays null until the first holder is created.
 * onBindViewHolder needs that context for the fallback title.
 */
package app.loan.offers;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bureau2.IndexClickListener;
import app.util4.CommonUtils;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import java.io.PrintStream;
import java.util.ArrayList;

public final class MultipleOfferAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<LoanBaseModel> offerList;
    public LoanModelListener offerCallback;
    public Dialog dialog;

    /**
     * Finds the row's child views once, when the row is created, so binding only sets their text.
     */
    public static final class MultipleOfferHolder extends RecyclerView.ViewHolder {
        public Button detailsButton;
        public TextView emiView;
        public TextView feeView;
        public TextView prepaymentView;
        public TextView rateView;
        public TextView title;

        public MultipleOfferHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(2131363677);
            this.prepaymentView = (TextView) view.findViewById(2131362219);
            this.rateView = (TextView) view.findViewById(2131363027);
            this.emiView = (TextView) view.findViewById(2131362577);
            this.feeView = (TextView) view.findViewById(2131362218);
            this.detailsButton = (Button) view.findViewById(2131363915);
        }
    }

    /**
     * The raw ArrayList is taken unchecked; its elements are read back as LoanBaseModel, and a
     * null list yields zero items.
     */
    public MultipleOfferAdapter(ArrayList offers, LoanModelListener offerCallback, Dialog dialog) {
        this.offerList = offers;
        this.offerCallback = offerCallback;
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only MultipleOfferHolder rows are bound; any other holder is left as it is.
        if (holder instanceof MultipleOfferHolder) {
            MultipleOfferHolder multipleOfferHolder = (MultipleOfferHolder) holder;
            multipleOfferHolder.rateView.setText(String.format("%s%%", this.offerList.get(position).getInterestRate()));
            multipleOfferHolder.emiView.setText(String.format("\u20b9 %s", CommonUtils.formatNumberString(this.offerList.get(position).getEmi())));
            multipleOfferHolder.feeView.setText(String.format("\u20b9 %s", CommonUtils.formatNumberString(this.offerList.get(position).getProcessingFeesAmount())));
            // Prepayment charges follow a bullet and a tab; a null value would be appended as the
            // text "null".
            StringBuilder prepaymentText = new StringBuilder("\u2022 \t");
            prepaymentText.append(this.offerList.get(position).getPrepaymentCharges());
            multipleOfferHolder.prepaymentView.setText(prepaymentText.toString());
            String specialName = this.offerList.get(position).getSpecialName();
            // Writes the special name to standard output on every bind.
            StringBuilder logText = new StringBuilder("MultipleOfferAdapter.onBindViewHolder >>>> ");
            logText.append(this.offerList.get(position).getSpecialName());
            PrintStream out = System.out;
            out.println(logText.toString());
            // A special name counts as missing when it is null, empty or the literal text "null"
            // in any case; the title then falls back to a string resource.
            if (specialName != null && !specialName.equalsIgnoreCase("") && !specialName.equalsIgnoreCase("null")) {
                multipleOfferHolder.title.setText(this.offerList.get(position).getSpecialName());
            } else {
                multipleOfferHolder.title.setText(this.context.getResources().getString(2131887411));
            }

            // A new listener is attached on each bind and replaces the previous one, so a recycled
            // row reports its current position.
            multipleOfferHolder.detailsButton.setOnClickListener(new IndexClickListener(this, position, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captures the context from the parent, because the constructor does not receive one.
        this.context = parent.getContext();
        return new MultipleOfferHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public int getItemCount() {
        ArrayList<LoanBaseModel> arrayList = this.offerList;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and that value is itself the layout resource id that
        // onCreateViewHolder inflates.
        return 2131558917;
    }
}
