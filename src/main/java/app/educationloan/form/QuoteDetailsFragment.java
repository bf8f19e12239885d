package app.educationloan.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.loanapply.ui.LoanApplyFragment3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Education loan quotes of one request (EducationLoanQuoteActivity adds it when the quote answer
 * holds quote_details): the raw answer comes under R.string.eli_json_data; each quote is listed
 * with its fields, one line per field, and its apply button opens the application's first step
 * (LoanApplyFragment3, an education loan) in the host's container.
 */
public class QuoteDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        Bundle args = getArguments();
        String data = args == null ? null : args.getString(getString(R.string.eli_json_data));
        if (data != null) {
            try {
                JSONObject answer = new JSONObject(data);
                Object details = answer.get("quote_details");
                if (details instanceof JSONArray) {
                    JSONArray quotes = (JSONArray) details;
                    for (int i = 0; i < quotes.length(); i++) {
                        addQuote(list, quotes.optJSONObject(i), answer);
                    }
                } else if (details instanceof JSONObject) {
                    addQuote(list, (JSONObject) details, answer);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return scrollView;
    }

    private void addQuote(LinearLayout list, JSONObject quote, JSONObject answer) {
        if (quote == null) {
            return;
        }
        TextView row = new TextView(list.getContext());
        StringBuilder text = new StringBuilder();
        Iterator<String> keys = quote.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            text.append(key).append(": ").append(quote.opt(key)).append('\n');
        }
        row.setText(text.toString().trim());
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        list.addView(row);
        Button apply = new Button(list.getContext());
        apply.setText(R.string.applyForLoan);
        apply.setOnClickListener(v -> apply(quote, answer));
        list.addView(apply);
    }

    /** The application of this quote: the lead of the answer, the quote's bank, education loan (product 7). */
    private void apply(JSONObject quote, JSONObject answer) {
        Bundle args = new Bundle();
        args.putString("lead_id", answer.optString("lead_id"));
        args.putString("BankId", quote.optString("BankId"));
        args.putString("product_type", "7");
        args.putString("loan_type", "education_loan");
        args.putString("apply", quote.toString());
        Fragment step = new LoanApplyFragment3();
        step.setArguments(args);
        getParentFragmentManager().beginTransaction().replace(R.id.fragment, step, "LoanApplyFragment3")
                .addToBackStack("LoanApplyFragment3").commit();
    }
}
