package app.bureau.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of label/value pairs (an account's details): row i shows labels[i] over values[i]. The
 * lists are kept by reference, so rows added to them show after notifyDataSetChanged.
 */
public final class DualTextAdapter extends RecyclerView.Adapter<DualTextAdapter.Row> {
    public final Context context;
    public final List<String> labels;
    public final List<String> values;

    public DualTextAdapter(Context context, List<String> labels, List<String> values) {
        this.context = context;
        this.labels = labels;
        this.values = values;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        holder.label.setText(labels.get(position));
        holder.value.setText(position < values.size() ? values.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView value;

        public Row(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(android.R.id.text1);
            value = itemView.findViewById(android.R.id.text2);
        }
    }
}
