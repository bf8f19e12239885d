/*
 * Lets the user pick a bank, state, city and branch from autocomplete pickers, then fetches that
 * branch's details and shows them in a bottom-anchored popup. Each remote call goes through the
 * shared ApiRequester, and its reply comes back to handleResponse under a tag equal to the request
 * name, such as "getBankListByBranchLocator" or "complete_branch_request". Each tag fills the
 * matching picker or builds the detail popup. The search button sends a request only when all four
 * selected ids are set and each picker's text still matches the chosen name. The IfscDetailPopup
 * holder owns the popup views; onPopupAction clears the form, and consumeBackPress closes the
 * popup on back.
 */
package bank.branch;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.AnalyticsTracker;
import app.analytics2.BankItem;
import app.analytics2.BranchParser;
import app.analytics2.CityItem;
import app.autocomplete.SuggestionAutoComplete;
import app.common.StateItem;
import app.fragments.ParentLinkedFragment;
import app.model.BranchItem;
import app.network.ApiRequester;

import com.facebook.react.views.view.BranchPickerItem;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import popup.IfscDetailPopup;
import popup.PopupListener;

public class BranchLocatorFragment extends ParentLinkedFragment
      implements SuggestionAutoComplete.SelectionListener, View.OnClickListener, PopupListener {
   public
   BranchParser branchParser;


   public View bankPickerView;
   public SuggestionAutoComplete<BankItem> bankPicker;

   public View statePickerView;
   public SuggestionAutoComplete<StateItem> statePicker;

   public View cityPickerView;
   public SuggestionAutoComplete<CityItem> cityPicker;

   public View branchPickerView;
   public SuggestionAutoComplete<BranchPickerItem> branchPicker;

   public Button searchButton;
   public
   ApiRequester controller;
   /**
    * Holds the popup window and its views; it is rebuilt on each successful detail response and
    * also handles the popup's copy, share and close clicks.
    */
   public IfscDetailPopup popupHolder;

   /**
    * The selected* ids are sent as request parameters, and the matching *Name fields are compared
    * case-insensitively with each picker's current text, so editing the text after choosing an
    * item makes the search fail.
    */
   public String selectedBank;
   public String selectedState;
   public String selectedCity;
   public String selectedBranch;
   public String selectedBankName;
   public String selectedStateName;
   public String selectedCityName;
   public String selectedBranchName;



   /**
    * Builds the view, creates the controller, parser and popup holder, wires the four pickers with
    * this fragment as their selection listener, and starts loading the bank list.
    */
   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      final View v = inflater.inflate(R.layout.branch_locator, container, false);
      v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

      // The controller must exist before the bank list request below, and the popup holder before
      // any detail response can arrive.
      controller = new ApiRequester(getActivity(), this);
      branchParser = new BranchParser();
      popupHolder = new IfscDetailPopup(getActivity(), this);

      bankPickerView = v.findViewById(R.id.bank_name_box);
      bankPicker = new SuggestionAutoComplete<BankItem>(getActivity(), bankPickerView,
            R.drawable.branch_deco, R.string.hint_select_bank_name, this);
      // Each picker gets its own required-field message built from resources; only the bank picker
      // is left enabled here.
      bankPicker.showError("Bank Name " + getResources().getString(R.string.required));

      statePickerView = v.findViewById(R.id.state_name_box);
      statePicker = new SuggestionAutoComplete<StateItem>(getActivity(), statePickerView,
            R.drawable.state_name, R.string.hint_select_state_name, this);
      statePicker.showError("State " + getResources().getString(R.string.field_required));
      statePicker.disable();

      cityPickerView = v.findViewById(R.id.city_name_box);
      cityPicker = new SuggestionAutoComplete<CityItem>(getActivity(), cityPickerView, R.drawable.city,
            R.string.hint_select_city, this);
      cityPicker.showError(getResources().getString(R.string.city_required));
      cityPicker.disable();

      branchPickerView = v.findViewById(R.id.branch_name_box);
      branchPicker = new SuggestionAutoComplete<BranchPickerItem>(getActivity(), branchPickerView,
            R.drawable.branch, R.string.hint_select_branch_name, this);
      branchPicker.showError(getResources().getString(R.string.branch_required));
      branchPicker.disable();

      searchButton = (Button) v.findViewById(R.id.search_button_branch);
      searchButton.setOnClickListener(this);

      // This is the activity passed to ApiRequester above, and it is used to look up the progress
      // text.
      Context context = controller.context;
      // Requests the bank list with no parameters; the reply is parsed under the
      // "getBankListByBranchLocator" branch of handleResponse.
      controller.execute(
            new ApiRequest<>(context, "getBankListByBranchLocator", controller.listener, null,
                  ApiBaseModule.progressParams(context.getString(R.string.service_name)), null, null, false),
            null, "https://api.branch-service.example/slim_services/service.php/");
      // Returning true from the touch listener consumes every touch on the root view, so taps do
      // not fall through to views underneath.
      v.setOnTouchListener(new ConsumeTouchListener());

      return v;
   }

   /**
    * Resets all four pickers and re-enables only the bank picker; the ids are cleared to empty
    * strings so the search fails its first check until a bank is chosen again, while the stored
    * names are left as they were.
    */
   @Override public void onPopupAction() {
      bankPicker.reset();
      bankPicker.enable();
      statePicker.reset();
      cityPicker.reset();
      branchPicker.reset();

      branchPicker.input.clearFocus();
      selectedBank = "";
      selectedCity = "";
      selectedState = "";
      selectedBranch="";
   }

   @Override public void onClick(View v) {
      if (v == searchButton) {
         // The checks run in the order bank, city, state, branch, and each one needs a non-empty
         // id plus picker text equal to the stored name ignoring case. For example, if
         // selectedBranchName is "Main Road", the text "main road" passes but "Main Rd" falls
         // through to tracking event 52.
         if (!TextUtils.isEmpty(selectedBank) && !TextUtils.isEmpty(bankPicker.input.getText().toString())
               && bankPicker.input.getText().toString().equalsIgnoreCase(selectedBankName)) {
            if (!TextUtils.isEmpty(selectedCity) && !TextUtils.isEmpty(bankPicker.input.getText().toString())
                  && cityPicker.input.getText().toString().equalsIgnoreCase(selectedCityName)) {
               if (!TextUtils.isEmpty(selectedState) && !TextUtils.isEmpty(bankPicker.input.getText().toString())
                     && statePicker.input.getText().toString().equalsIgnoreCase(selectedStateName)) {
                  if (!TextUtils.isEmpty(selectedBranch) && !TextUtils.isEmpty(bankPicker.input.getText().toString())
                        && branchPicker.input.getText().toString().equalsIgnoreCase(selectedBranchName)) {
                     // Parameter keys come from string resources and the values are the selected
                     // ids, not the display names.
                     HashMap<String, String> params = new HashMap<>();
                     params.put(controller.context.getString(R.string.param_bank_id), selectedBank);
                     params.put(controller.context.getString(R.string.param_state_id), selectedState);
                     params.put(controller.context.getString(R.string.param_city_id), selectedCity);
                     params.put(controller.context.getString(R.string.param_branch_id), selectedBranch);
                     Context context = controller.context;
                     controller.execute(
                           new ApiRequest<>(context, "complete_branch_request", controller.listener, null,
                                 ApiBaseModule.progressParams(context.getString(R.string.service_name)), params,
                                 null, false),
                           null, "https://api.branch-service.example/slim_services/service.php/");
                  } else {
                     // Each failed check reports its own event number (49 bank, 50 city, 51 state,
                     // 52 branch) and shows nothing to the user.
                     AnalyticsTracker.track(getActivity(), 52);
                  }
               } else {
                  AnalyticsTracker.track(getActivity(), 51);
               }
            } else {
               AnalyticsTracker.track(getActivity(), 50);
            }
         } else {
            AnalyticsTracker.track(getActivity(), 49);
         }
      }
   }

   /**
    * Returns true only when it closed a showing popup, so the back press is consumed; otherwise
    * false lets the caller handle back.
    */
   @Override public boolean consumeBackPress() {
      if (popupHolder != null && popupHolder.popupWindow != null && popupHolder.popupWindow
            .isShowing()) {
         popupHolder.popupWindow.dismiss();
         return true;
      }

      return false;
   }

   /**
    * Dispatches on the request tag, ignoring case; a tag that matches no branch is ignored.
    */
   @Override public void handleResponse(Object plan, Object response, String tag) {
      if (tag.equalsIgnoreCase("getBankListByBranchLocator")) {
         ArrayList<BankItem> items = new ArrayList<>();
         try {
            // A JSONException stops the loop, but the rows parsed before it are kept, and the
            // picker still receives the list even when it is empty.
            JSONArray banks = new JSONObject(response.toString()).getJSONArray("bankList");
            for (int i = 0; i < banks.length(); i++) {
               JSONObject bank = banks.getJSONObject(i);
               items.add(new BankItem(bank.getString("bankId"), bank.getString("bankName")));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         bankPicker.setItems(items);
      } else if (tag.equalsIgnoreCase("state_request")) {
         ArrayList<StateItem> items = new ArrayList<>();
         try {
            // The state, city and branch replies all share the "branch_detail" array, and each
            // element wraps its record under a different key: "State", "City" or "Branch".
            JSONArray details = new JSONObject(response.toString()).getJSONArray("branch_detail");
            for (int i = 0; i < details.length(); i++) {
               StateItem item = new StateItem(2);
               JSONObject state = details.getJSONObject(i).getJSONObject("State");
               item.id = state.getString("stateId");
               item.name = state.getString("stateName");
               items.add(item);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         statePicker.setItems(items);
      } else if (tag.equalsIgnoreCase("city_request")) {
         ArrayList<CityItem> items = new ArrayList<>();
         try {
            JSONArray details = new JSONObject(response.toString()).getJSONArray("branch_detail");
            for (int i = 0; i < details.length(); i++) {
               CityItem item = new CityItem(4);
               JSONObject city = details.getJSONObject(i).getJSONObject("City");
               // JSON keys are case-sensitive, so the lower-case "cityid" must match the server
               // field exactly, unlike "stateId" and "branchId".
               item.id = city.getString("cityid");
               item.name = city.getString("cityName");
               items.add(item);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         cityPicker.setItems(items);
      } else if (tag.equalsIgnoreCase("branch_request")) {
         ArrayList<BranchPickerItem> items = new ArrayList<>();
         try {
            JSONArray details = new JSONObject(response.toString()).getJSONArray("branch_detail");
            for (int i = 0; i < details.length(); i++) {
               JSONObject branch = details.getJSONObject(i).getJSONObject("Branch");
               BranchPickerItem item = new BranchPickerItem();
               item.id = branch.getString("branchId");
               item.name = branch.getString("branchName");
               items.add(item);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         branchPicker.setItems(items);
      } else if (tag.equalsIgnoreCase("complete_branch_request")) {
         ArrayList<BranchItem> items = new ArrayList<>();
         try {
            // Every listed field is read with getString, so a row missing any one of them throws
            // and ends parsing, leaving only the rows read before it.
            JSONArray details = new JSONObject(response.toString()).getJSONArray("branch_detail");
            for (int i = 0; i < details.length(); i++) {
               JSONObject branch = details.getJSONObject(i).getJSONObject("Branch");
               BranchItem item = new BranchItem();
               String branchId = branch.getString("branchId");
               String branchName = branch.getString("branchName");
               String branchAddress = branch.getString("branchAddress");
               String bankName = branch.getString("bankName");
               String ifsc = branch.getString("branchIFSC");
               String micr = branch.getString("branchMICR");
               String state = branch.getString("branchSTATE");
               String city = branch.getString("branchCITY");
               item.bankName = bankName;
               item.branchName = branchName;
               item.address = branchAddress;
               item.branchCode = branchId;
               item.city = city;
               item.ifsc = ifsc;
               item.micr = micr;
               item.state = state;
               items.add(item);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
         // An empty list can come from a missing array, a failure on the first row or a reply with
         // no rows; in each case the user gets the error toast instead of a popup.
         if (items.isEmpty()) {
            handleErrorMessage(plan, response, tag);
            return;
         }
         // Only the first row is shown even when the reply holds several branches.
         BranchItem detail = items.get(0);

         // Full-screen popup anchored at the bottom with the branch details
         WindowManager windowManager =
               (WindowManager) popupHolder.activity.getSystemService(Context.WINDOW_SERVICE);
         // The popup is sized to the full default display, using the width and height read here.
         int width = windowManager.getDefaultDisplay().getWidth();
         int height = windowManager.getDefaultDisplay().getHeight();
         popupHolder.container = (FrameLayout) popupHolder.activity.findViewById(R.id.popup_container);
         // The container only supplies layout params; the layout is not attached to it, so the
         // lookups below search the inflated popup layout.
         View popupView = ((LayoutInflater) popupHolder.activity
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
               .inflate(R.layout.branch_detail_popup, popupHolder.container, false);
         // A new PopupWindow replaces the holder's reference each time, and consumeBackPress
         // checks this latest reference.
         popupHolder.popupWindow = new PopupWindow();
         popupHolder.popupWindow.setContentView(popupView);
         popupHolder.popupWindow.setWidth(width);
         popupHolder.popupWindow.setHeight(height);
         // With focus off and outside touches on, the popup does not take key focus and touches
         // outside it are delivered to the popup window.
         popupHolder.popupWindow.setFocusable(false);
         popupHolder.popupWindow.setOutsideTouchable(true);
         popupHolder.popupWindow.setBackgroundDrawable(new BitmapDrawable());
         popupHolder.popupWindow.setAnimationStyle(R.style.PopupAnimation);
         popupHolder.popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, height);
         // The view lookups must run on popupView, because the layout was inflated without being
         // attached to the container.
         popupHolder.bankNameText = (TextView) popupView.findViewById(R.id.bank_name_value);
         popupHolder.stateText = (TextView) popupView.findViewById(R.id.state_value);
         popupHolder.cityText = (TextView) popupView.findViewById(R.id.city_value);
         popupHolder.branchNameText = (TextView) popupView.findViewById(R.id.branch_name_value);
         popupHolder.ifscText = (TextView) popupView.findViewById(R.id.ifsc_value);
         popupHolder.micrText = (TextView) popupView.findViewById(R.id.micr_value);
         popupHolder.branchCodeText = (TextView) popupView.findViewById(R.id.branch_code_value);
         popupHolder.addressText = (TextView) popupView.findViewById(R.id.branch_address_value);
         // The holder is the click listener for copy, share and close, so their actions use the
         // holder's fields, including detailText.
         popupHolder.copyButton = (Button) popupView.findViewById(R.id.copy_button);
         popupHolder.copyButton.setOnClickListener(popupHolder);
         popupHolder.shareButton = (Button) popupView.findViewById(R.id.share_button);
         popupHolder.shareButton.setOnClickListener(popupHolder);
         popupHolder.closeButton = (ImageButton) popupView.findViewById(R.id.close_button);
         popupHolder.closeButton.setOnClickListener(popupHolder);

         popupHolder.bankNameText.setText(detail.bankName);
         popupHolder.stateText.setText(detail.state);
         popupHolder.cityText.setText(detail.city);
         popupHolder.branchNameText.setText(detail.branchName);
         popupHolder.addressText.setText(detail.address);
         popupHolder.ifscText.setText(detail.ifsc);
         popupHolder.micrText.setText(detail.micr);
         popupHolder.branchCodeText.setText(detail.branchCode);
         // Builds a plain-text summary of the labelled fields, each on its own line, with the
         // address on the line after its label; the state is shown in the popup but left out of
         // this text.
         popupHolder.detailText = "Bank Name : " + detail.bankName + "\nIFSC Code : " + detail.ifsc
               + "\nMICR Code : " + detail.micr + "\nBranch Code : " + detail.branchCode
               + "\nCity : " + detail.city + "\nBranch : " + detail.branchName + "\nAddress :\n" + detail.address;
      }
   }

   /**
    * Returns early when the fragment is detached, because getResources needs an attached fragment
    * and the toast needs an activity.
    */
   @Override public void handleErrorMessage(Object plan, Object response, String tag) {
      if (getActivity() == null || !isAdded()) {
         return;
      }
      Toast.makeText(getActivity(), getResources().getString(R.string.error_try_later),
            Toast.LENGTH_SHORT).show();
   }

   /**
    * Consumes every touch it receives; it is used on the root view so touches stop at this
    * fragment.
    */
   public static final class ConsumeTouchListener implements View.OnTouchListener {
      @Override public boolean onTouch(View v, MotionEvent event) {
         return true;
      }
   }
}
