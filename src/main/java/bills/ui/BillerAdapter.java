/*
 * RecyclerView adapter that shows billers from an ArrayList. Each row is inflated once into a
 * BillerViewHolder that caches its logo, name, data field and card views. Binding fills these from
 * the biller at that position and attaches a BillerClickListener, which reads the same context and
 * list from this adapter when the row is tapped.
 */
package bills.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import app.image.ImageLoader;

import com.jalsania.paisatrackr.paisatracker.bills.models.GetBillerResponse;

import java.util.ArrayList;

public final class BillerAdapter extends RecyclerView.Adapter  {

    public Context context;
    /**
     * Backs getItemCount and is also sent whole to the edit screen by BillerClickListener, so it
     * must not be null.
     */
    public ArrayList<GetBillerResponse> billers;

    public final class BillerViewHolder extends RecyclerView.ViewHolder {
        public View      root;
        public ImageView logo;
        public TextView  name;
        public TextView  dataField;
        public CardView  card;

        public BillerViewHolder(View pView) {
            super(pView);

            this.root = pView;
            this.logo = pView.findViewById(R.id.biller_logo);
            this.name = pView.findViewById(R.id.tv_biller_name);
            this.dataField = pView.findViewById(R.id.tv_biller_data_field);
            this.card = pView.findViewById(R.id.mail_list_row_card);
        }

    }

    public BillerAdapter(Context context, ArrayList<GetBillerResponse> billers) {
        this.context = context;
        this.billers = billers;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pParent, int i) {
        return new BillerViewHolder(LayoutInflater.from(context).inflate(R.layout.row_biller_list, pParent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pHolder, int i) {
        final BillerViewHolder holder = (BillerViewHolder) pHolder;
        final GetBillerResponse biller = billers.get(i);
        // Glide fetches the logo from a fixed base URL plus the biller's assetPath, and the same
        // placeholder shows while loading and when the load fails.
        com.bumptech.glide.Glide.with(context).load("https://tracker.billsapp.example/" + biller.assetPath).placeholder(R.drawable.logo_kredittrackr_placeholder).error(R.drawable.logo_kredittrackr_placeholder).into(holder.logo);

        holder.name.setText(biller.merchantString);

        holder.dataField.setText(biller.getDataField());

        // Only isActive equal to 1 gets a white card; 0 or any other value is drawn grey.
        if (biller.isActive == 1) {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.grey_text));
        }
        // A new listener is created on every bind, so a recycled row always opens the biller it
        // currently shows.
        holder.root.setOnClickListener(new BillerClickListener(this, biller));
    }

    @Override
    public final int getItemCount() {
        return billers.size();
    }

}
