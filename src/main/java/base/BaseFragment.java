package base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Base of the money-tracker fragments. Subclasses find their views in init(View) and fill them in
 * setViewData(); the host activity (com.jalsania.paisatrackr.base.activity.BaseActivity) is told
 * which fragment is on top through Callback and forwards toolbar offset changes and back-stack
 * title updates to it.
 */
public abstract class BaseFragment extends Fragment {

    public interface Callback {
        void setSelectedFragment(BaseFragment fragment);
    }

    public abstract void init(View rootView);

    public abstract void setViewData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            ((Callback) context).setSelectedFragment(this);
        }
    }

    /** Called by the host when this fragment comes back on top of the back stack. */
    public void updateTilte() {
    }

    /**
     * Back pressed in the host activity: true lets the host pop its back stack or finish; a
     * fragment that handles back itself (e.g. closes an open menu) returns false.
     */
    public boolean onBackPressed() {
        return true;
    }

    /** Called by the host with the app bar's vertical offset. */
    public void onOffsetChanged(int offset) {
    }

    /** Pages with a first-visit tooltip (the spending charts) show it here. */
    public void showToolTip() {
    }

    /** Request flags: show the loading dialog while the call runs. */
    public static HashMap<String, String> getFlagMap() {
        return getFlagMap("true");
    }

    public static HashMap<String, String> getFlagMap(String flagShowProgress) {
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", flagShowProgress);
        return flags;
    }

    /** Shows fragment in the host activity's fragment container (see BaseActivity.setFragment). */
    public void setFragment(Fragment fragment, String tag) {
        ((com.jalsania.paisatrackr.base.activity.BaseActivity) getActivity()).setFragment(fragment, tag);
    }

    public void setFragment(Fragment fragment) {
        ((com.jalsania.paisatrackr.base.activity.BaseActivity) getActivity()).setFragment(fragment);
    }

    public void hideVirturalKeyboard() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
