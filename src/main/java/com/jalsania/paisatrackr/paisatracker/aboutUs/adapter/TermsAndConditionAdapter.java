/*
 * Shows terms-of-use sections in a RecyclerView, pairing each entry of a header string array with
 * the entry at the same index in a detail array. The item count follows the header array, so the
 * detail array needs at least as many entries.
 */
package com.jalsania.paisatrackr.paisatracker.aboutUs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TermsAndConditionAdapter extends RecyclerView.Adapter<TermsAndConditionAdapter.Terms> {
    public Context mContext;

    public TermsAndConditionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(Terms holder, int position) {
        // Resources are read again on every bind; position n shows header n above detail n.
        holder.txvHeader.setText(mContext.getResources().getStringArray(R.array.terms_header)[position]);
        holder.txvDetail.setText(mContext.getResources().getStringArray(R.array.terms_detial)[position]);
    }


    @Override
    public Terms onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itl_terms_condition, parent, false);
        return new Terms(view);
    }

    @Override
    public int getItemCount() {
        // Example: five header entries give five rows, which read detail indexes 0 to 4.
        return mContext.getResources().getStringArray(R.array.terms_header).length;
    }

    /**
     * Holds the two text views found once per inflated row, so binds skip repeated lookups.
     */
    public class Terms extends RecyclerView.ViewHolder {
        public TextView txvHeader, txvDetail;

        public Terms(View itemView) {
            super(itemView);
            txvHeader = itemView.findViewById(R.id.txv_header);
            txvDetail = itemView.findViewById(R.id.txv_detail);
        }
    }
}
