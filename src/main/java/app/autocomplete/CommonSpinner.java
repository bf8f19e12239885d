/*
 * Fills a spinner with employment-type options read from the asset file "employment_type.txt" as
 * JSON, reorders and trims that list, and reports the chosen option's integer value to a listener
 * while saving it in UserPrefs. The constructor builds the model list and the adapter.
 * selectByValue then attaches the item listener and sets the first selection, so no selection is
 * reported before it runs. Touching the spinner hides the soft keyboard and still lets the spinner
 * open.
 */
package app.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.pb.core.utils.Logger;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.base.model.CommonSpinModelList;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.session.prefs.UserPrefs;

public final class CommonSpinner implements View.OnTouchListener {
    public Context context;
    public Spinner spinner;
    public ImageView clearIcon;
    public CommonSpinModelList models;
    public OptionAdapter<CommonSpinModel> adapter;

    public ValueSelectListener listener;

    public interface ValueSelectListener {
        void onValueSelected(int value);
    }

    /**
     * When rootView is null nothing is bound: spinner, models and adapter stay null, and
     * selectByValue then only computes a value without selecting anything.
     */
    public CommonSpinner(Context context, final View rootView, ValueSelectListener listener) {
        this.context = context;
        this.listener = listener;
        if (rootView != null) {
            clearIcon = rootView.findViewById(2131363819);
            spinner = rootView.findViewById(2131364000);
            String json = app.util4.CommonUtils.readAssetFile("employment_type.txt", context);
            CommonSpinModelList parsed;
            try {
                parsed = new Gson().fromJson(json, CommonSpinModelList.class);
            } catch (Exception e) {
                e.printStackTrace();
                parsed = null;
            }
            models = parsed;
            // This inserts a copy of the element at index 3 at index 2, and the next line drops
            // the last entry. For example, [A,B,C,D,E] becomes [A,B,D,C,D,E] and then [A,B,D,C,D].
            models.getDataList().add(2, models.getDataList().get(3));
            models.getDataList().remove(models.getDataList().size() - 1);
            // Only on the PersonalLoanQuote screen with isFromBl set, the entry at index 1 is also
            // removed. That shifts every later position down by one.
            if (context instanceof PersonalLoanQuote && ((PersonalLoanQuote) context).isFromBl)
                models.getDataList().remove(1);
            adapter = new OptionAdapter<>(context, models.getDataList());
            if (spinner != null) {
                spinner.setAdapter(adapter);
                spinner.setOnTouchListener(this);
            }
        }
    }

    /**
     * Position i indexes the same list the adapter shows, so the value reported matches the row
     * the user tapped. The preference is written only when a listener is present.
     */
    public AdapterView.OnItemSelectedListener itemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int i, long j) {

            if (listener != null) {
                listener.onValueSelected(models.getDataList().get(i).getValue());
                UserPrefs.setEmploymentType(context, models.getDataList().get(i).getValue());
            }
            if (clearIcon != null) {
                clearIcon.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            if (view != null) view.requestFocus();
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        view.getId();
        // The cast requires that this spinner was built with an Activity as its context. Returning
        // false leaves the touch to the spinner so it still opens.
        com.jalsania.main.base.utils.AppUtils.hideKeyboard(context, ((Activity) context).getCurrentFocus());
        return false;
    }

    /**
     * An empty value falls back to the stored employment type id. An unparsable value, such as
     * "abc", is logged and also keeps the stored id. The first list entry whose value equals the
     * selection is chosen and saved. With no match, position 0 is selected.
     */
    public void selectByValue(String value) {
        int option = -1, selection = UserPrefs.getEmploymentTypeId(context);
        if (!TextUtils.isEmpty(value)) {
            try {
                selection = Integer.parseInt(value);
            } catch (Exception e) {
                Logger.INSTANCE.logError(e);
            }
        }
        if (models != null) {
            for (int i = 0; i < models.getDataList().size(); i++) {
                if (selection == models.getDataList().get(i).getValue()) {
                    option = i;
                    UserPrefs.setEmploymentType(context, models.getDataList().get(option).getValue());
                    break;
                }
            }
        }
        if (spinner != null) {
            // The listener is attached before setSelection, so the selection made here can also
            // reach itemListener.
            spinner.setOnItemSelectedListener(itemListener);
            spinner.setSelection(option == -1 ? 0 : option);
        }
    }
}
