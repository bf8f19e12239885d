/*
 * When a FAQ row is tapped, opens another FaqActivity and hands it the tapped item's detail as
 * JSON, together with its question text and the current product name. The adapter's action
 * listener must be that FaqActivity. It is cast to one and then used both as the launching context
 * and as the source of the extra keys.
 */
package myaccount.faq.adapters;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.calralia.paisabazar.myaccount.ui.activity.FaqActivity;

import java.util.Objects;

public final class FaqItemClickListener implements View.OnClickListener {
    public final FaqAdapter.FaqViewHolder holder;
    public final int position;

    public FaqItemClickListener(FaqAdapter.FaqViewHolder faqViewHolder, int i) {
        this.holder = faqViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaqAdapter.FaqViewHolder faqViewHolder = this.holder;
        int i = this.position;
        Object detail = faqViewHolder.getAdapter().faqs.get(i).getDetail();
        if (detail == null) {
            detail = faqViewHolder.getAdapter().faqs.get(i).getFaqObject();
        }
        FaqAdapter adapter = faqViewHolder.getAdapter();
        FaqAdapter.FaqActionListener faqActionListener = adapter.listener;
        String faq = adapter.faqs.get(i).getFaq();
        FaqActivity faqActivity = (FaqActivity) faqActionListener;
        Objects.requireNonNull(faqActivity);
        Intent intent = new Intent(faqActivity, FaqActivity.class);
        // Extras are added only when the detail is a Gson LinkedTreeMap, the type Gson produces
        // for an untyped JSON object. Otherwise the activity starts with a bare intent.
        if (detail instanceof LinkedTreeMap) {
            String json = new Gson().toJson(detail);
            intent.putExtra(faqActivity.getString(2131887365), json);
            intent.putExtra(faqActivity.getString(2131887363), faq);
            intent.putExtra(faqActivity.getString(2131888648), faqActivity.productName);
            intent.putExtra(faqActivity.getString(2131887436), true);
        }
        faqActivity.startActivity(intent);
    }
}
