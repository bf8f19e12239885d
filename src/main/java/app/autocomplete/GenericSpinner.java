/*
 * Wraps a spinner with its label, clear icon and optional icon, taken from a given view or from a
 * layout inflated when none is given. Item selections are forwarded to a listener with their
 * position. The adapter is supplied later through setAdapter, and touching the spinner hides the
 * keyboard.
 */
package app.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public final class GenericSpinner<T> implements View.OnTouchListener {
    public Spinner spinner;
    public TextView labelView;
    public ImageView icon;
    public Context context;
    public ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected3(int pos, View view);
    }

    public ImageView clearIcon;
    public OptionAdapter<T> adapter;

    public GenericSpinner(Context context, final View rootView, ItemSelectListener listener) {
        this.context = context;
        this.listener = listener;
        if (rootView == null) {
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558930, null);
            bindViews(view);
        } else bindViews(rootView);

    }

    public void bindViews(View rootView) {
        spinner = rootView.findViewById(2131364000);
        // Each instance gives its spinner a freshly generated id, so several copies of the same
        // layout end up with distinct ids.
        spinner.setId(View.generateViewId());
        spinner.setOnTouchListener(this);
        labelView = rootView.findViewById(2131364494);
        clearIcon = rootView.findViewById(2131363821);
        icon = rootView.findViewById(2131362898);
        spinner.setOnItemSelectedListener(itemListener);
    }

    public AdapterView.OnItemSelectedListener itemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            // When clearIcon exists, setAdapter must have run before any selection arrives here,
            // because the adapter is refreshed.
            if (clearIcon != null) {
                clearIcon.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
            // Comparing against this instance's spinner object means only its own selections are
            // forwarded.
            if (adapterView == spinner && listener != null) {
                listener.onItemSelected3(i, spinner);
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    public void setAdapter(OptionAdapter<T> adapter) {
        this.adapter = adapter;
        spinner.setAdapter(adapter);
    }

    public void showMessage(String msg) {
        labelView.setVisibility(View.VISIBLE);
        labelView.setText(msg);
    }

    public void setIcon(int res) {
        if (icon != null) icon.setImageResource(res);
    }

    /**
     * Any exception from setSelection is printed and then ignored. The item listener is attached
     * again afterwards.
     */
    public void setSelection(int pos) {
        try {
            spinner.setSelection(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        spinner.setOnItemSelectedListener(itemListener);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        view.getId();
        // The cast requires an Activity context. Returning false lets the spinner still handle the
        // touch.
        com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(((Activity) context).getWindow().getDecorView());
        return false;
    }


    public String getSelectedText() {
        return spinner.getSelectedItem().toString();
    }

    public int getSelectedPosition() {
        return spinner.getSelectedItemPosition();
    }
}
