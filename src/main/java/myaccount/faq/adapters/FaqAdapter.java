/*
 * Shows FAQ questions in a RecyclerView, one text row per FaqModel, and attaches a click handler
 * to a row only when an action listener was supplied. A null list counts as empty. The view holder
 * is an inner class, so it can reach the adapter's current list and listener, which the click
 * handler uses to look up the tapped item.
 */
package myaccount.faq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.myaccount.model.FaqModel;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter {
    public List<FaqModel> faqs;
    public FaqActionListener listener;

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView questionView;

        public FaqViewHolder(View view) {
            super(view);
            this.questionView = (AppCompatTextView) view.findViewById(2131362697);
        }

        // Adapter that created this holder.
        FaqAdapter getAdapter() {
            return FaqAdapter.this;
        }
    }

    public FaqAdapter(List<FaqModel> list, FaqActionListener faqActionListener) {
        this.faqs = list;
        this.listener = faqActionListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<FaqModel> list = this.faqs;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) viewHolder;
        // RecyclerView only binds positions below getItemCount, so i stays within the list as long
        // as the list is not changed without notifying the adapter.
        faqViewHolder.questionView.setText(faqViewHolder.getAdapter().faqs.get(i).getFaq());
        if (faqViewHolder.getAdapter().listener != null) {
            // The new listener captures the bound position, so a click resolves whichever item
            // sits at that index when the row is tapped.
            faqViewHolder.questionView.setOnClickListener(new FaqItemClickListener(faqViewHolder, i));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FaqViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558665, viewGroup, false));
    }

    public interface FaqActionListener {
    }
}
