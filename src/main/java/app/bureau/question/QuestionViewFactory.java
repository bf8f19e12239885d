package app.bureau.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.v1.QuestionV1;

import java.util.ArrayList;
import java.util.Map;

public final class QuestionViewFactory {
    /**
     * Inflates one question with up to five radio options, taken from the answer map in its
     * iteration order. Entries past the fifth are not shown.
     */
    public final View inflateQuestionView(Context context, QuestionV1 questionV1) {
        View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.question_radio_button, (ViewGroup) null);
        TextView textView = (TextView) inflate.findViewById(R.id.question_txt);
        ArrayList arrayList = new ArrayList();
        for (Map.Entry value : questionV1.getAnswer().entrySet()) {
            arrayList.add(value.getValue());
        }
        // The tag copy keeps only the question id and text, and its other three fields are null.
        QuestionV1 questionV12 = new QuestionV1(questionV1.getQuestionId(), questionV1.getQuestion(), null, null, null);
        textView.setText(questionV1.getQuestion());
        if (arrayList.size() > 0) {
            RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.radio_button1);
            radioButton.setText((CharSequence) arrayList.get(0));
        }
        // With fewer options, the unused buttons are hidden.
        if (arrayList.size() > 1) {
            RadioButton radioButton2 = (RadioButton) inflate.findViewById(R.id.radio_button2);
            radioButton2.setText((CharSequence) arrayList.get(1));
        } else {
            inflate.findViewById(R.id.radio_button2).setVisibility(View.GONE);
        }
        if (arrayList.size() > 2) {
            RadioButton radioButton3 = (RadioButton) inflate.findViewById(R.id.radio_button3);
            radioButton3.setText((CharSequence) arrayList.get(2));
        } else {
            inflate.findViewById(R.id.radio_button3).setVisibility(View.GONE);
        }
        if (arrayList.size() > 3) {
            RadioButton radioButton4 = (RadioButton) inflate.findViewById(R.id.radio_button4);
            radioButton4.setText((CharSequence) arrayList.get(3));
        } else {
            inflate.findViewById(R.id.radio_button4).setVisibility(View.GONE);
        }
        if (arrayList.size() > 4) {
            RadioButton radioButton5 = (RadioButton) inflate.findViewById(R.id.radio_button5);
            radioButton5.setText((CharSequence) arrayList.get(4));
        } else {
            RadioButton radioButton6 = (RadioButton) inflate.findViewById(R.id.radio_button5);
            radioButton6.setVisibility(View.GONE);
        }
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radio_group_box);
        radioGroup.setTag(questionV12);
        return inflate;
    }
}
