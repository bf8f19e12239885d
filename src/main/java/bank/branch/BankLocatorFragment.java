/*
 * Lets the user look up a bank branch by an IFSC or MICR code and shows the first branch that
 * comes back in a full-screen popup. onCreateView wires the two inputs and restores their last
 * values from preferences. onTextEdited saves each edit back, and giving focus to one input clears
 * the other. onClick checks the codes and sends one request through the ApiRequester, whose reply
 * arrives in handleResponse or in one of the error handlers. handleResponse fills the
 * BankDetailPopup and posts message 0 to animationHandler, and closing the popup posts message 1
 * through PopupDismissListener, which slides the container back out.
 */
package bank.branch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.fragments.ParentLinkedFragment;

import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.ui.CustomEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.network.ApiRequester;
import app.session.prefs.UserPrefs;
import model.BranchInfo;
import popup.BankDetailPopup;
import popup.PopupListener;
import app.analytics.AnalyticsTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankLocatorFragment extends ParentLinkedFragment implements CustomEditView.TextChangeListener, View.OnClickListener, PopupListener {
    /**
     * Set in onCreateView and only moved by animationHandler, so the view must be created before
     * either message is handled.
     */
    public FrameLayout animationContainer;
    // message 0 slides the container in, message 1 slides it out
    public Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The container is made visible before the slide-up starts so the enter animation is
            // drawn.
            if (msg.what == 0) {
                BankLocatorFragment.this.animationContainer.setVisibility(View.VISIBLE);
                Animation animationEnter = AnimationUtils.loadAnimation(BankLocatorFragment.this.getActivity(), R.anim.bottom_slide_up);
                BankLocatorFragment.this.animationContainer.setAnimation(animationEnter);
                animationEnter.start();
            }
            if (msg.what == 1) {
                Animation animExit = AnimationUtils.loadAnimation(BankLocatorFragment.this.getActivity(), R.anim.bottom_slide_down);
                // Clearing first drops a slide-in that may still be running, so the exit animation
                // replaces it rather than queuing behind it.
                BankLocatorFragment.this.animationContainer.clearAnimation();
                BankLocatorFragment.this.animationContainer.setAnimation(animExit);
                animExit.start();
                animExit.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The container stays visible while it slides down and only becomes GONE
                        // at the end, so it stops taking layout space once hidden.
                        BankLocatorFragment.this.animationContainer.setVisibility(View.GONE);
                    }
                });
            }
        }
    };
    /**
     * Built with this fragment as its listener, so lookup results come back to handleResponse,
     * handleErrorMessage or handleServerError.
     */
    public ApiRequester bankLocatorPresenter;
    /**
     * Created once in onCreateView; its popupWindow stays null until the first successful response
     * and is replaced by a new window on each later one.
     */
    public BankDetailPopup branchPopup;
    public CustomEditView ifscInput;
    public CustomEditView micrInput;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558501, container, false);
        this.bankLocatorPresenter = new ApiRequester(getActivity(), this);
        this.branchPopup = new BankDetailPopup(getActivity(), this);
        this.ifscInput = (CustomEditView) view.findViewById(2131362890);
        this.micrInput = (CustomEditView) view.findViewById(2131363473);
        ((Button) view.findViewById(2131362710)).setOnClickListener(this);
        // Both inputs report text and focus events to this fragment, which tells them apart by
        // view id in onTextEdited, onFocusChanged and onTextChanged2.
        this.ifscInput.configure(getActivity().getResources().getString(2131887000), getString(2131887532), this, 1);
        // Input limits match the patterns in onClick: 11 characters for IFSC (4 letters and 7
        // letters or digits) and 9 digits for MICR.
        this.ifscInput.setMaxLength(11);
        this.micrInput.configure(getActivity().getResources().getString(2131887004), getString(2131887535), this, 2);
        this.micrInput.setMaxLength(9);
        this.animationContainer = (FrameLayout) view.findViewById(2131363683);
        // The last IFSC is read back from preferences; it stays empty when there is no activity or
        // nothing is stored, and an empty value leaves the field as it is.
        String ifscCode = "";
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences preferences = UserPrefs.getPreferences(activity);
            ifscCode = preferences.getString("ifsc_code", ifscCode);
        }
        if (!TextUtils.isEmpty(ifscCode)) {
            this.ifscInput.setText(ifscCode);
        }
        // The MICR code is restored the same way, under the "micr_code" key.
        String micrCode = "";
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            SharedPreferences preferences2 = UserPrefs.getPreferences(activity2);
            micrCode = preferences2.getString("micr_code", micrCode);
        }
        if (!TextUtils.isEmpty(micrCode)) {
            this.micrInput.setText(micrCode);
        }
        // BankTouchConsumer returns true for every touch, so touches on this root stop here
        // instead of reaching views behind the fragment.
        view.setOnTouchListener(new BankTouchConsumer());
        return view;
    }

    @Override
    public final boolean consumeBackPress() {
        BankDetailPopup bankDetailPopup = this.branchPopup;
        // The null checks cover a popup that was never created and a popup whose window has not
        // yet been built by a response.
        if (bankDetailPopup == null || bankDetailPopup.popupWindow == null || !this.branchPopup.popupWindow.isShowing()) {
            return false;
        }
        // Dismissing runs the PopupDismissListener set in handleResponse, which slides the
        // container out.
        this.branchPopup.popupWindow.dismiss();
        return true;
    }

    @Override
    public final void onTextEdited(int viewId, String text) {
        if (viewId == 2131362890) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
                editor.putString("ifsc_code", text);
                editor.apply();
            }
        } else if (viewId == 2131363473) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                SharedPreferences.Editor editor2 = UserPrefs.getPreferences(activity2).edit();
                editor2.putString("micr_code", text);
                editor2.apply();
            }
        }
    }

    @Override
    public final void onBeforeTextChanged() {
    }

    @Override
    public final void onTextChanged2() {
        // Hides the keyboard once an input reaches its full length, for example 11 characters of
        // IFSC. The MICR length is checked only when the IFSC text is not 11 long.
        if (this.ifscInput.getText().toString().length() == 11) {
            com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(getActivity().getWindow().getDecorView());
        } else if (this.micrInput.getText().toString().length() == 9) {
            com.pb.core.utils.ViewExtensionsKtKt.hideKeyboard(getActivity().getWindow().getDecorView());
        }
    }

    @Override
    public final void onFocusChanged(View view, boolean gotFocus, int viewId) {
        if (viewId == 2131362890 && gotFocus) {
            this.micrInput.setText("");
        } else if (viewId == 2131363473 && gotFocus) {
            this.ifscInput.setText("");
        }
    }

    @Override
    public final void onPopupAction() {
        this.ifscInput.editText.getText().clear();
        this.micrInput.editText.getText().clear();
    }

    @Override
    public final void handleResponse(Object object, Object object2, String type) {
        ArrayList<BranchInfo> branchInfoArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONObject(object2.toString()).getJSONArray("branch_detail");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i).getJSONObject("Branch");
                BranchInfo branchInfo = new BranchInfo();
                String branchId = jsonObject1.getString("branchId");
                String branchName = jsonObject1.getString("branchName");
                // bankId and cityid are read and then discarded, yet a missing one still ends
                // parsing like the other keys.
                jsonObject1.getString("bankId");
                String bankName = jsonObject1.getString("bankName");
                jsonObject1.getString("cityid");
                String cityName = jsonObject1.getString("cityName");
                String branchAddress = jsonObject1.getString("branchAddress");
                String micr = jsonObject1.getString("MICRCODE");
                String ifsc = jsonObject1.getString("IFSC");
                String stateName = jsonObject1.getString("stateName");
                branchInfo.bankName = bankName;
                branchInfo.branchName = branchName;
                branchInfo.cityName = cityName;
                branchInfo.branchAddress = branchAddress;
                branchInfo.branchId = branchId;
                branchInfo.ifsc = ifsc;
                branchInfo.micr = micr;
                branchInfo.stateName = stateName;
                branchInfoArrayList.add(branchInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty list covers a missing array, an empty array, or a failure on the first entry,
        // and each of these shows the server-error toast.
        if (branchInfoArrayList.isEmpty()) {
            handleServerError(object, object2, type);
            return;
        }
        // Only the first branch is displayed, even when the reply lists several.
        BranchInfo branchInfo2 = branchInfoArrayList.get(0);
        BankDetailPopup bankDetailPopup = this.branchPopup;
        // builds a full-screen popup for the branch details
        WindowManager windowManager = (WindowManager) bankDetailPopup.activity.getSystemService("window");
        // The popup is sized to the full width and height of the default display.
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        FrameLayout popupRoot = (FrameLayout) bankDetailPopup.activity.findViewById(2131363682);
        View popupView = ((LayoutInflater) bankDetailPopup.activity.getSystemService("layout_inflater")).inflate(2131558745, popupRoot, false);
        // A new PopupWindow is built on each response, so consumeBackPress and the dismiss
        // listener always act on the latest one.
        bankDetailPopup.popupWindow = new PopupWindow();
        bankDetailPopup.popupWindow.setContentView(popupView);
        bankDetailPopup.popupWindow.setWidth(width);
        bankDetailPopup.popupWindow.setHeight(height);
        bankDetailPopup.popupWindow.setFocusable(true);
        bankDetailPopup.popupWindow.setOutsideTouchable(true);
        bankDetailPopup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        bankDetailPopup.popupWindow.setAnimationStyle(2131951627);
        bankDetailPopup.popupWindow.showAtLocation(popupView, 80, 0, height);
        bankDetailPopup.titleView = (TextView) popupView.findViewById(2131361990);
        bankDetailPopup.nameView = (TextView) popupView.findViewById(2131364041);
        bankDetailPopup.accountView = (TextView) popupView.findViewById(2131362253);
        bankDetailPopup.ifscView = (TextView) popupView.findViewById(2131362037);
        bankDetailPopup.branchView = (TextView) popupView.findViewById(2131362890);
        bankDetailPopup.addressView = (TextView) popupView.findViewById(2131363473);
        bankDetailPopup.holderView = (TextView) popupView.findViewById(2131362036);
        bankDetailPopup.balanceView = (TextView) popupView.findViewById(2131362035);
        bankDetailPopup.primaryButton = (Button) popupView.findViewById(2131361963);
        bankDetailPopup.primaryButton.setOnClickListener(bankDetailPopup);
        bankDetailPopup.secondaryButton = (Button) popupView.findViewById(2131363902);
        bankDetailPopup.secondaryButton.setOnClickListener(bankDetailPopup);
        bankDetailPopup.closeButton = (ImageButton) popupView.findViewById(2131363938);
        bankDetailPopup.closeButton.setOnClickListener(bankDetailPopup);
        // Views are filled by position, not by the meaning of their field names. For example,
        // nameView shows the state, ifscView the branch name and branchView the IFSC. detailText
        // collects all of the fields, one per line.
        bankDetailPopup.titleView.setText(branchInfo2.bankName);
        bankDetailPopup.nameView.setText(branchInfo2.stateName);
        bankDetailPopup.accountView.setText(branchInfo2.cityName);
        bankDetailPopup.ifscView.setText(branchInfo2.branchName);
        bankDetailPopup.balanceView.setText(branchInfo2.branchAddress);
        bankDetailPopup.branchView.setText(branchInfo2.ifsc);
        bankDetailPopup.addressView.setText(branchInfo2.micr);
        bankDetailPopup.holderView.setText(branchInfo2.branchId);
        bankDetailPopup.detailText = "Bank Name : " + branchInfo2.bankName + "\nIFSC Code : " + branchInfo2.ifsc + "\nMICR Code : " + branchInfo2.micr + "\nBranch Code : " + branchInfo2.branchId + "\nCity : " + branchInfo2.cityName + "\nBranch : " + branchInfo2.branchName + "\nAddress :\n" + branchInfo2.branchAddress;
        // These lines write the same values again into four of the views and replace detailText
        // with a shorter text that holds only bank, city, branch and address. The later assignment
        // is the one the popup keeps.
        this.branchPopup.titleView.setText(branchInfo2.bankName);
        this.branchPopup.accountView.setText(branchInfo2.cityName);
        this.branchPopup.ifscView.setText(branchInfo2.branchName);
        this.branchPopup.balanceView.setText(branchInfo2.branchAddress);
        this.branchPopup.detailText = "Bank Name : " + branchInfo2.bankName + "\nCity : " + branchInfo2.cityName + "\nBranch : " + branchInfo2.branchName + "\nAddress :\n" + branchInfo2.branchAddress;
        // Message 0 slides the container in while the popup is up. The dismiss listener registered
        // next posts message 1 when the popup closes.
        this.animationHandler.sendEmptyMessage(0);
        this.branchPopup.popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public final void handleErrorMessage(Object request, Object object, String type) {
        Toast.makeText(getActivity(), getResources().getString(2131887937), 0).show();
    }

    @Override
    public final void handleServerError(Object request, Object object, String type) {
        Toast.makeText(getActivity(), getResources().getString(2131887069), 0).show();
    }

    @Override
    public final void onClick(View v) {
        String ifscCode = "";
        if (!TextUtils.isEmpty(this.ifscInput.getText().toString())) {
            // Needs exactly 4 letters then 7 letters or digits. "ABCD0123456" passes and
            // "ABC0123456" does not.
            ifscCode = Pattern.compile("[A-Za-z]{4}[A-Za-z0-9]{7}").matcher(this.ifscInput.getText().toString()).matches() ? this.ifscInput.getText().toString() : getString(2131887619);
        }
        String micrCode = "";
        if (!TextUtils.isEmpty(this.micrInput.getText().toString())) {
            // MICR must be exactly 9 digits: "123456789" passes and "12345678" does not.
            micrCode = Pattern.compile("[0-9]{9}").matcher(this.micrInput.getText().toString()).matches() ? this.micrInput.getText().toString() : getString(2131887619);
        }
        // Cases traced: empty IFSC with a bad MICR logs 48 and focuses MICR; both empty logs 46
        // and focuses MICR; a bad IFSC with a good MICR looks up the MICR; a bad IFSC with a bad
        // or empty MICR logs 47 and focuses IFSC.
        if (TextUtils.isEmpty(ifscCode)) {
            if (!TextUtils.isEmpty(micrCode)) {
                if (micrCode.equalsIgnoreCase(getString(2131887619))) {
                    AnalyticsTracker.track(getActivity(), 48);
                    this.micrInput.requestFocus();
                    return;
                }
                this.bankLocatorPresenter.fetchByMicrCode(micrCode);
            } else {
                AnalyticsTracker.track(getActivity(), 46);
                this.micrInput.requestFocus();
            }
        } else if (!ifscCode.equalsIgnoreCase(getString(2131887619))) {
            // The IFSC request is built here rather than through a requester method. The code goes
            // into the parameter map under a key taken from resources, and the reply is sent to
            // the requester's listener.
            ApiRequester requester = this.bankLocatorPresenter;
            HashMap map = new HashMap<>();
            map.put(requester.context.getString(2131888122), ifscCode);
            Context context = requester.context;
            requester.execute(new ApiRequest<>(context, "getBankLocatorByIFSCcode", requester.listener, null,
                    ApiBaseModule.progressParams(context.getString(2131888727)), map, null, false), null,
                    "https://api.loan-market.example/slim_services/service.php/");
        } else if (!TextUtils.isEmpty(micrCode)) {
            if (micrCode.equalsIgnoreCase(getString(2131887619))) {
                AnalyticsTracker.track(getActivity(), 47);
                this.ifscInput.requestFocus();
                return;
            }
            this.bankLocatorPresenter.fetchByMicrCode(micrCode);
        } else {
            AnalyticsTracker.track(getActivity(), 47);
            this.ifscInput.requestFocus();
        }
    }
}
