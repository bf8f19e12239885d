package app.bureau.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.ItemClickListener;

/**
 * Single-choice list of a question's answers: each row shows a value, carries its key as tag, and
 * a tap checks that row only and tells the listener.
 */
public final class SelectableAdapter extends RecyclerView.Adapter<SelectableAdapter.Holder> {

    public final Context context;
    public final ArrayList<String> keys;
    public final ArrayList<String> values;
    public final ItemClickListener listener;
    public int selectedPosition = RecyclerView.NO_POSITION;

    public SelectableAdapter(Context context, ArrayList<String> keys, ArrayList<String> values, ItemClickListener listener) {
        this.context = context;
        this.keys = keys;
        this.values = values;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(values.get(position));
        holder.text.setTag(keys.get(position));
        holder.text.setChecked(position == selectedPosition);
        holder.text.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final CheckedTextView text;

        public Holder(View itemView) {
            super(itemView);
            text = (CheckedTextView) itemView;
        }
    }
}
