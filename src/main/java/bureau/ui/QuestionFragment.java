/*
 * Shows one multiple-choice question taken from a QuestionV1 passed under "question_bundle" in the
 * arguments. The answer map is turned into two parallel lists, keys and values, each starting with
 * the same prompt row, so index i in one list matches index i in the other. Both lists feed a key
 * spinner, a value spinner and a SelectableAdapter in the recycler view, with this fragment as the
 * listener for each. Spinner selections come back through onSpinnerItemSelected, which tells the
 * two spinners apart and reads the matching list entry.
 */
package bureau.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DropdownAdapter;
import app.bureau.ui.SelectableAdapter;
import app.callback.SpinnerSelectionListener;
import app.fragments.BaseScreenFragment;
import com.jalsania.main.base.ui.widget.CustomLablledSpinner;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;
import listeners.ItemClickListener;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class QuestionFragment extends BaseScreenFragment implements View.OnClickListener, ItemClickListener, SpinnerSelectionListener {

    /**
     * Index of the prompt row that both answer lists start with.
     */
    public static final int DEFAULT_POSITION = 0;
    public CustomLablledSpinner valueSpinner;
    public CustomLablledSpinner keySpinner;
    public ArrayList<String> answerKeys;
    public ArrayList<String> answerValues;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.choice_question_slide, container, false);

        AppCompatButton queSkipBtn = rootView.findViewById(R.id.slide_skip);
        queSkipBtn.setOnClickListener(this);

        Bundle bundle = getArguments();
        // getArguments must not be null here, since it is read without a check.
        QuestionV1 question = bundle.getParcelable("question_bundle");

        valueSpinner = rootView.findViewById(R.id.spinner_value_list);
        valueSpinner.setHint("Select Option");
        valueSpinner.setClickListener(this);

        keySpinner = rootView.findViewById(R.id.spinner_key_list);
        keySpinner.setHint("Select Option");
        keySpinner.setClickListener(this);

        // With no question, the spinners keep their hints without adapters and the recycler view
        // gets no adapter.
        if (question != null) {
            AppCompatTextView textView = rootView.findViewById(R.id.title);
            textView.setText(new StringBuilder("Dear ").append(UserPrefs.getUserName(getActivity())).append(",").toString());

            AppCompatTextView question_text_view = rootView.findViewById(R.id.question_text);
            question_text_view.setText(question.getQuestion());

            LinkedHashMap<String, String> optionsList = question.getAnswer();

            answerKeys = new ArrayList<>();
            answerValues = new ArrayList<>();

            // The prompt goes in first in both lists, so the options that follow stay aligned by
            // index.
            answerValues.add("Please select your answer");
            answerKeys.add("Please select your answer");

            if (optionsList != null) {
                // LinkedHashMap iterates in insertion order, so options keep the order of the
                // answer map; for {"A": "Yes", "B": "No"} the keys become [prompt, A, B] and the
                // values [prompt, Yes, No].
                Iterator<Map.Entry<String, String>> iterator = optionsList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> item = iterator.next();
                    String key = item.getKey();
                    String value = item.getValue();
                    answerKeys.add(key);
                    answerValues.add(value);
                }

                // Set Adapter in value spinner
                DropdownAdapter<String> valueAdapter = new DropdownAdapter<>(getActivity(), answerValues);
                valueSpinner.setAdapter(valueAdapter);
                valueSpinner.setSpinnerEnable(true);

                // Set Adapter in key spinner
                DropdownAdapter<String> keyAdapter = new DropdownAdapter<>(getActivity(), answerKeys);
                keySpinner.setAdapter(keyAdapter);
                keySpinner.setSpinnerEnable(true);
            }

            /**
             * Set adapter for recycler view
             */
            SelectableAdapter selectableAdapter = new SelectableAdapter(getActivity(), answerKeys, answerValues, this);
            RecyclerView recyclerView = rootView.findViewById(R.id.list_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(selectableAdapter);
        }
        return rootView;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSpinnerItemSelected(Spinner spinnerId, int position) {
        // The callback passes the inner Spinner, so it is compared with the spinner field of each
        // labelled wrapper, not with the wrapper itself.
        if (spinnerId == valueSpinner.spinner) {
            if (position >= DEFAULT_POSITION) {
                String value = answerValues.get(position);
            }
        } else if (spinnerId == keySpinner.spinner) {
            // Position 0 is the prompt row, so the key branch only reads real options.
            if (position > DEFAULT_POSITION) {
                String key = answerKeys.get(position);
            }
        }
    }
}
