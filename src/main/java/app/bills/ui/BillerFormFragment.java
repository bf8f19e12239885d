/*
 * Drives the add and edit biller form. onCreateView inflates the layout and wires the inputs
 * through init. On the add screen it fills the category spinner from the fragment arguments; on
 * the edit screen it loads billers for the stored category straight away. In both cases it
 * registers itself as the host activity's presenter. Choosing a category calls
 * fetchBillerMerchants, and onSuccess then refills the biller spinner and runs setViewData to load
 * saved values in edit mode. Spinner and date callbacks keep selections in fields, which
 * validateForm checks and buildBillerParams turns into request parameters; a successful request
 * result finishes the host activity.
 */
package app.bills.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.base.ui.CustomLablledSpinner;
import com.jalsania.paisatrackr.base.ui.CustomTextView;
import com.jalsania.paisatrackr.paisatracker.bills.activity.AddBillActivity;
import com.jalsania.paisatrackr.paisatracker.bills.activity.EditBillerActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.AddBillerResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.Billers;
import com.jalsania.paisatrackr.paisatracker.bills.models.Categories;
import com.jalsania.paisatrackr.paisatracker.bills.models.CategoryMerchantResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetBillerResponse;

import app.adapters.DropdownAdapter;
import app.callbacks2.AddBillContract;
import app.remoteconfig.PrefsHelper;
import app.ui3.OnTextViewClickListener;
import app.ui3.SpinnerSelectionListener;
import app.ui3.ViewStringListener;
import base.BaseFragment;
import ui.helpers.DatePickerFragment;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BillerFormFragment extends BaseFragment
        implements SpinnerSelectionListener,
        OnTextViewClickListener,
        ViewStringListener,
        NetworkCallContext,
        AddBillContract {
    public static final int DEFAULT_CODE = 0;
    public AppCompatCheckBox activeCheckBox;
    /**
     * These values are sent as request parameters: billingCycle holds the chosen cycle label,
     * billerId holds the id of the chosen listed biller (empty when none or the custom entry is
     * picked), and reminderDays holds only the digits of the chosen reminder label.
     */
    public String billingCycle = "", billerId = "", reminderDays = "";
    public CustomLablledSpinner billerSpinner;
    public CustomEditText customBillerInput;
    public CustomEditText customerIdInput;
    public CustomEditText amountInput;
    public CustomLablledSpinner categorySpinner;
    public CustomLablledSpinner billingCycleSpinner;
    public LinearLayout formContainer;
    public CustomTextView billGenerationDateView, dueDateView;
    public CustomLablledSpinner reminderSpinner;
    public DatePickerFragment datePickerDialog;

    /**
     * Read from the "is_edit_mode_enable" argument before init runs, because init shows the active
     * switch only when it is set; setViewData does nothing while it is false.
     */
    public boolean editMode;
    /**
     * True while the trailing "other" biller entry is picked; the typed name and category id are
     * then sent instead of a listed biller id.
     */
    public boolean customBillerSelected;

    /**
     * Category list taken from the arguments on the add screen; category spinner positions index
     * into it directly.
     */
    public ArrayList<Categories> categories;
    /**
     * Last merchant list loaded; biller spinner positions and setViewData both index into its
     * billers.
     */
    public CategoryMerchantResponse merchantResponse;
    public GetBillerResponse billerDetails;
    /**
     * Holds only the biller hint until merchants load or after the category is cleared.
     */
    public ArrayList billerNames;

    /**
     * categoryId is the id sent in the merchant request and is overwritten from the host on the
     * edit screen. categoryGroupName sets the customer-id hint and length. selectedCategoryId is
     * sent only for a custom biller.
     */
    public String categoryId;
    public String categoryGroupName;
    public String selectedCategoryId;

    /**
     * Index of the chosen category in categories, or -1 for none; it lets a repeated selection be
     * skipped and is required on the add screen.
     */
    public int selectedCategoryIndex;

    /**
     * Millis of the picked generation date, which a due date must strictly exceed. It starts at 0,
     * so before any generation date is picked, every due date with positive millis passes.
     */
    public long lastPickerTime;

    public BillerFormFragment() {
        this.selectedCategoryIndex = -1;
        this.customBillerSelected = false;
    }

    /**
     * Date picker callback, with the view id telling which field the text belongs to. The
     * generation date is always accepted and its millis saved. The due date is accepted only when
     * its millis exceed that saved value, so generation 1000 with due 1000 is rejected with a
     * snackbar.
     */
    @Override
    public final void onStringViewEvent(String text, View view) {
        if (view.getId() == R.id.billGenerationDate) {
            lastPickerTime = datePickerDialog.selectedMillis;
            billGenerationDateView.setText(text);
        } else if (datePickerDialog.selectedMillis > lastPickerTime) {
            dueDateView.setText(text);
        } else {
            com.google.android.material.snackbar.Snackbar.make(billGenerationDateView, getString(R.string.due_date_less_then_generation_message), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Positions are used as zero-based indexes past each list's leading hint row, with -1 meaning
     * the hint itself. The resource arrays are handed to the adapters whole, so they are read back
     * at position + 1.
     */
    @Override
    public final void onSpinnerSelected(Spinner spinner, int position) {
        if (position != -1) {
            if (spinner == billerSpinner.spinner) {
                // The biller rows are the hint, each biller, then "other". With 3 billers,
                // position 3 is the custom entry, and billerId is cleared so only the typed name
                // identifies it.
                if (position >= merchantResponse.getBillers().size()) {
                    customBillerSelected = true;
                    customBillerInput.setVisibility(View.VISIBLE);
                    customBillerInput.requestFocus();
                    billerId = "";
                } else {
                    customBillerSelected = false;
                    customBillerInput.setVisibility(View.GONE);
                    billerId = merchantResponse.getBillers().get(position).getId();
                }
            } else if (spinner == billingCycleSpinner.spinner) {
                billingCycle = getResources().getStringArray(R.array.billing_cycle_list)[position + 1];
            } else if (spinner == reminderSpinner.spinner) {
                // Keeps only the digits of the label, so a label such as "7 days" gives "7".
                reminderDays = getResources().getStringArray(R.array.reminder_periods)[position + 1].replaceAll("[^0-9]", "");
            } else if (spinner == categorySpinner.spinner) {

                // Re-selecting the same category keeps the current biller and avoids another
                // merchant request.
                if (selectedCategoryIndex == position)
                    return;

                if (customBillerInput.getVisibility() == View.VISIBLE)
                    customBillerInput.setVisibility(View.GONE);

                // A new category invalidates any biller chosen from the previous category's list.
                customBillerSelected = false;
                billerId = "";

                selectedCategoryId = categories.get(position).getCategoryId();
                selectedCategoryIndex = position;

                Categories categoryInfo = categories.get(position);
                categoryId = categoryInfo.getCategoryId();
                categoryGroupName = categoryInfo.getCategoryGroupName();

                // The biller spinner is refilled when this response reaches onSuccess.
                fetchBillerMerchants();
            }
        } else {
            // Clearing the category shrinks the biller spinner to its hint, so no biller from the
            // previous category can still be chosen.
            if (spinner == categorySpinner.spinner) {
                if (customBillerInput.getVisibility() == View.VISIBLE)
                    customBillerInput.setVisibility(View.GONE);

                selectedCategoryId = "";
                customBillerSelected = false;
                billerId = "";
                selectedCategoryIndex = -1;
                billerNames = new ArrayList<>();
                billerNames.add(getString(R.string.bill_biller_spinner_hint));
                populateSpinner(billerSpinner, billerNames);
            } else if (spinner == this.billerSpinner.spinner) {
                if (customBillerInput.getVisibility() == View.VISIBLE)
                    customBillerInput.setVisibility(View.GONE);

                customBillerSelected = false;
            }
        }
    }

    /**
     * Must run after onCreateView assigns formContainer, because the keyboard-hiding touch
     * listener is attached to it.
     */
    @Override
    public final void init(View view) {
        this.billerSpinner = view.findViewById(R.id.billerSpinner);
        this.billerSpinner.setHint(getString(R.string.bill_select_biller));
        this.billerSpinner.setClickListener(this);

        this.categorySpinner = view.findViewById(R.id.spinnerCategory);
        this.categorySpinner.setHint(getString(R.string.bill_select_bill));
        this.categorySpinner.setClickListener(this);

        this.reminderSpinner = view.findViewById(R.id.spinnerReminder);
        this.reminderSpinner.setHint(getString(R.string.remind_me_before));
        this.reminderSpinner.setClickListener(this);

        this.customerIdInput = view.findViewById(R.id.customerId);

        this.amountInput = view.findViewById(R.id.amountEdittext);
        this.amountInput.configure("", "", InputType.TYPE_CLASS_NUMBER);
        this.amountInput.setLength(11);
        this.amountInput.setTextStyle(R.color.dark, R.color.dark);
        this.amountInput.setDecimalCalculationRequired(true);

        this.billingCycleSpinner = view.findViewById(R.id.billingCycleCategory);
        this.billingCycleSpinner.setHint(getString(R.string.bill_set_a_bill_cycle));
        this.billingCycleSpinner.setClickListener(this);

        this.billGenerationDateView = view.findViewById(R.id.billGenerationDate);
        this.billGenerationDateView.setHintText(this.getString(R.string.bill_generation_date));

        this.billGenerationDateView.setListener(this, this.billGenerationDateView);
        this.billGenerationDateView.setRightImage(R.drawable.ic_calendar_icon);

        this.dueDateView = view.findViewById(R.id.dueDateEdittext);
        this.dueDateView.setHintText(this.getString(R.string.due_date));

        this.dueDateView.setListener(this, this.dueDateView);
        this.dueDateView.setRightImage(R.drawable.ic_calendar_icon);

        // The billing cycle array is shown whole; onSpinnerSelected reads it back with a +1
        // offset.
        populateSpinner(billingCycleSpinner, Arrays.asList(getResources().getStringArray(R.array.billing_cycle_list)));

        // Reminder rows carry an icon, unlike the lists built by populateSpinner.
        DropdownAdapter<String> reminderAdapter = new DropdownAdapter<>(
                this.getActivity(),
                Arrays.asList(this.getResources().getStringArray(R.array.reminder_periods)),
                DrawableUtils.loadDrawable(this.getActivity(), R.drawable.ic_reminder_icon));

        this.reminderSpinner.setAdapter(reminderAdapter);

        // Returning false hides the keyboard without consuming the touch, so child views still
        // receive it.
        this.formContainer.setOnTouchListener((view1, motionEvent) -> {
            hideVirturalKeyboard();
            return false;
        });

        this.customBillerInput = view.findViewById(R.id.customBillerInput);
        this.customBillerInput.configure(
                getString(R.string.enter_biller_name),
                "",
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        this.customBillerInput.setLength(15);

        // The active switch is offered only when an existing biller is being edited.
        if (editMode) {
            view.findViewById(R.id.active_switch).setVisibility(View.VISIBLE);
        }

        this.activeCheckBox = view.findViewById(R.id.active_checkbox);
    }

    /**
     * Collects the form into request parameters. Both dates are converted from the displayed
     * day/month/year text to year/month/day with a time part.
     */
    public final HashMap<String, String> buildBillerParams(boolean update) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userId", PrefsHelper.getUserId(this.getActivity()));
        parameters.put(this.getString(R.string.param_bill_id), this.customerIdInput.getText());
        parameters.put(this.getString(R.string.param_amount), this.amountInput.getText());
        parameters.put(this.getString(R.string.param_cycle_date),
                DateUtils.convertDate(this.billGenerationDateView.getText(),
                        "dd/MM/yyyy",
                        "yyyy/MM/dd HH:mm:ss"));

        parameters.put(this.getString(R.string.param_due_date), DateUtils.convertDate(
                this.dueDateView.getText(),
                "dd/MM/yyyy", "yyyy/MM/dd HH:mm:ss"));

        parameters.put(this.getString(R.string.param_remind_before), this.reminderDays);
        parameters.put(this.getString(R.string.param_billing_cycle), this.billingCycle);

        // A custom biller has no merchant id, so it is described by the category id and the typed
        // name.
        if (this.customBillerSelected) {
            parameters.put(this.getString(R.string.param_category_id), this.selectedCategoryId);
            parameters.put(this.getString(R.string.param_biller_name), this.customBillerInput.getText());
        }

        // Updating needs billerDetails, which only setViewData loads. The ids come from that
        // stored record rather than the spinner. A checked box sends status "0", mirroring
        // setViewData, which checks the box when isActive is 0.
        if (update) {
            parameters.put(this.getString(R.string.param_merchant_id), this.billerDetails.getMerchantId());
            parameters.put(this.getString(R.string.param_biller_id), this.billerDetails.getBillerId());
            parameters.put(this.getString(R.string.param_status),
                    this.activeCheckBox.isChecked() ? "0" : "1");

            parameters.put(this.getString(R.string.param_last_bill_gen_date), this.billerDetails.getLastBillGeneration());
        } else {
            // For a new bill, the merchant id is the chosen biller's id, or empty for a custom
            // biller.
            parameters.put(this.getString(R.string.param_merchant_id), billerId);
        }

        return parameters;
    }

    /**
     * Requests the billers of categoryId; on the edit screen the id comes from the host's stored
     * record instead of the spinner. onSuccess matches the reply by this same path string.
     */
    public final void fetchBillerMerchants() {
        FragmentActivity context = this.getActivity();
        HashMap flagMap = BaseFragment.getFlagMap();
        HashMap parameters = new HashMap<>();

        if (this.getActivity() instanceof EditBillerActivity)
            categoryId = ((EditBillerActivity) this.getActivity()).billerDetail.getCategoryId();

        parameters.put(this.getString(R.string.param_category_id), categoryId);

        BaseNetworkRequest request = new BaseNetworkRequest(
                context,
                "/biller.listBillerMerchants",
                this,
                flagMap,
                null,
                parameters,
                CategoryMerchantResponse.class);

        BaseApplication.getApiClient().execute(request,
                "https://api.billing.example/");
    }

    public final void populateSpinner(CustomLablledSpinner spinner, List<String> items) {
        DropdownAdapter<String> dropdownAdapter = new DropdownAdapter<>(this.getActivity(), items);
        spinner.setAdapter(dropdownAdapter);
    }

    /**
     * Order matters here: formContainer and editMode are set before init uses them, and init
     * creates the spinners before any of them is filled.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_biller, container, false);
        this.formContainer = view.findViewById(R.id.formContainerLayout);

        Bundle bundle = this.getArguments();
        if (bundle != null)
            this.editMode = this.getArguments().getBoolean("is_edit_mode_enable");

        this.init(view);

        // On the add screen, the category list and an optional preselected category id both come
        // from the arguments.
        if (getActivity() instanceof AddBillActivity) {
            ((AddBillActivity) this.getActivity()).presenter = this;

            this.categories = bundle.getParcelableArrayList("bundle_data");

            String categoryId = bundle.getString("extra_bill_cat_id");
            // A missing id is treated as empty so the comparison in the loop cannot fail.
            if (categoryId == null || categoryId.isEmpty())
                categoryId = "";

            ArrayList<String> categoryNames = new ArrayList<>();
            categoryNames.add(getString(R.string.select_category));

            int categorySize = this.categories.size();
            int selectedPosition = 0;

            // Names follow a prompt row, so category i sits at spinner row i + 1. If several
            // categories match the id, the last one wins.
            for (int i = 0; i < categorySize; i++) {
                Categories categoryItem = this.categories.get(i);
                categoryNames.add(categoryItem.getCategoryName());

                if (categoryId.equalsIgnoreCase(categoryItem.getCategoryId())) {
                    this.categoryId = categoryItem.getCategoryId();
                    this.categoryGroupName = categoryItem.getCategoryGroupName();
                    selectedPosition = i;
                }
            }

            this.populateSpinner(this.categorySpinner, categoryNames);

            String categoryIdValue = this.categoryId;
            // this.categoryId is set only by a match above, so with no match nothing is
            // preselected and no merchants are requested.
            if (categoryIdValue != null && !categoryIdValue.isEmpty()) {
                this.categorySpinner.setSelection(selectedPosition + 1);
                this.fetchBillerMerchants();
                this.selectedCategoryIndex = selectedPosition;
            }

            // Until merchants load, the biller spinner shows only its hint.
            this.billerNames = new ArrayList<>();
            this.billerNames.add(this.getString(R.string.bill_biller_spinner_hint));
            this.populateSpinner(this.billerSpinner, this.billerNames);
        } else {
            // On the edit screen the category is fixed by the stored record, so its spinner is
            // hidden and merchants are requested at once.
            this.categorySpinner.setVisibility(View.GONE);
            ((EditBillerActivity) this.getActivity()).presenter = this;
            this.fetchBillerMerchants();
        }

        return view;
    }

    /**
     * Opens a fresh date picker for the clicked view, with this fragment as its handler and the
     * clicked view as its anchor.
     */
    @Override
    public final void onTextViewClick(View panel) {
        ((BaseActivity) this.getActivity()).hideVirturalKeyboard();

        datePickerDialog = new DatePickerFragment();
        datePickerDialog.dateHandler = this;
        datePickerDialog.anchorView = panel;
        datePickerDialog.limitFuture = false;

        String tagName = DatePickerFragment.class.getSimpleName();
        FragmentManager fragmentManager = this.getActivity().getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Any picker still registered under the same tag is removed in the same transaction, so
        // only one is shown; the transaction goes on the back stack.
        Fragment oldDialog = fragmentManager.findFragmentByTag(tagName);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
        }
        transaction.addToBackStack(null);

        Bundle bundle = new Bundle();
        datePickerDialog.setArguments(bundle);
        datePickerDialog.show(transaction, tagName);
    }

    /**
     * Sends the edit with informUser appended as text, where the two dialog listeners pass 1 or 0.
     */
    public final void submitBillerUpdate(int informUser) {
        HashMap<String, String> parameters = this.buildBillerParams(true);
        parameters.put(this.getString(R.string.param_inform_user), "" + informUser);

        BaseNetworkRequest request = new BaseNetworkRequest(
                this.getActivity(),
                "biller.updateBiller",
                this,
                parameters,
                BaseFragment.getFlagMap(),
                null,
                AddBillerResponse.class);

        BaseApplication.getApiClient().execute(request,
                "https://api.billing.example/");
    }

    @Override
    public final void onSuccess(Object response, String tag) {
        // Replies are routed by the tag string that was given to each request.
        if (tag.equalsIgnoreCase("/biller.listBillerMerchants")) {
            CategoryMerchantResponse merchantResponse = (CategoryMerchantResponse) response;
            this.merchantResponse = merchantResponse;

            if (merchantResponse != null) {
                // The customer-id field takes its hint from the category group and accepts
                // numbers, up to 10 characters for the mobile group and 16 otherwise.
                this.customerIdInput.configure(this.categoryGroupName != null ? this.categoryGroupName : "", "", InputType.TYPE_CLASS_NUMBER);

                if (getString(R.string.str_mobile).equalsIgnoreCase(this.categoryGroupName))
                    customerIdInput.setLength(10);
                else
                    customerIdInput.setLength(16);

                // Rows become hint, each biller name, then "other". With billers A and B,
                // onSpinnerSelected position 2 equals the biller count and means a custom biller.
                // An empty biller list leaves the spinner as it was.
                if (this.merchantResponse.getBillers().size() > 0) {
                    ArrayList<Billers> billerList = this.merchantResponse.getBillers();
                    ArrayList<String> names = new ArrayList<>();
                    names.add(getString(R.string.bill_biller_spinner_hint));

                    for (Billers biller : billerList) {
                        names.add(biller.getName());
                    }

                    names.add(getString(R.string.add_billers_other));
                    CustomLablledSpinner spinner = this.billerSpinner;
                    if (spinner != null)
                        this.populateSpinner(spinner, names);
                }

            } else {
                String errorMessage = merchantResponse != null ? merchantResponse.getMessage()
                        : getString(R.string.bill_not_proper_request);

                com.google.android.material.snackbar.Snackbar.make(billGenerationDateView, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
            // Runs after the biller list is in place so that edit mode can select the stored
            // biller.
            this.setViewData();
        } else if (tag.equalsIgnoreCase("/biller.addBiller")) {
            AddBillerResponse addBillerResponse = (AddBillerResponse) response;
            // A non-null add result sets the "is_bill_api_call" flag and closes the screen.
            if (addBillerResponse != null) {
                PrefsHelper.putFlag(getActivity(), "is_bill_api_call", true);
                this.getActivity().finish();
            } else {
                String errorMessage = addBillerResponse != null ?
                        addBillerResponse.getMessage() :
                        getString(R.string.bill_not_proper_request);

                com.google.android.material.snackbar.Snackbar.make(billGenerationDateView, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (tag.equalsIgnoreCase("biller.updateBiller")) {
            AddBillerResponse addBillerResponse = (AddBillerResponse) response;
            if (addBillerResponse != null) {
                // Only a result equal to the success string sets RESULT_OK, sets the flag and
                // closes the screen.
                if (addBillerResponse.getResult().equalsIgnoreCase(this.getString(R.string.success))) {
                    PrefsHelper.putFlag(getActivity(), "is_bill_api_call", true);
                    this.getActivity().setResult(Activity.RESULT_OK);
                    this.getActivity().finish();
                }
            } else {
                String errorMessage = addBillerResponse != null ?
                        addBillerResponse.getMessage() :
                        getString(R.string.bill_not_proper_request);

                com.google.android.material.snackbar.Snackbar.make(billGenerationDateView, errorMessage, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one error shows at a
     * time. The category check applies only on the add screen, where -1 means no category was
     * chosen.
     */
    public final boolean validateForm() {
        if (this.getActivity() instanceof AddBillActivity && selectedCategoryIndex == -1) {
            this.categorySpinner.setError(this.getString(R.string.bill_category_empty_message));
            return false;
        }

        // A listed biller needs a real billerId, while a custom biller needs a typed name instead.
        if (!this.customBillerSelected && (this.billerId.isEmpty() || this.billerId.equals(this.getString(R.string.bill_biller_spinner_hint)))) {
            this.billerSpinner.setError(this.getString(R.string.select_biller_message));
            return false;
        }

        if (this.customBillerSelected && this.customBillerInput.getText().isEmpty()) {
            this.customBillerInput.setError(this.getString(R.string.bill_biller_name_empty_message));
            return false;
        }

        if (this.customerIdInput.getText().isEmpty()) {
            this.customerIdInput.setError(this.getString(R.string.enter_bill_id));
            return false;
        }
        if (this.amountInput.getText().isEmpty()) {
            this.amountInput.setError(this.getString(R.string.enter_bill_amount));
            return false;
        }

        if (this.dueDateView.getText().isEmpty()) {
            this.dueDateView.setError(this.getString(R.string.set_due_date_message));
            return false;
        }

        if (this.billGenerationDateView.getText().isEmpty()) {
            this.billGenerationDateView.setError(this.getString(R.string.set_bill_generation_date_message));
            return false;
        }

        // An empty cycle and the hint text both count as unset.
        if (this.billingCycle.isEmpty() || this.billingCycle.equals(this.getString(R.string.set_bill_cycle))) {
            this.billingCycleSpinner.setError(this.getString(R.string.set_bill_cycle));
            return false;
        }

        return true;
    }

    /**
     * In edit mode, fills the form from the host's stored biller. It runs after every merchant
     * response so the stored biller can be matched in the loaded list.
     */
    @Override
    public final void setViewData() {
        if (editMode) {
            this.billerDetails = ((EditBillerActivity) this.getActivity()).billerDetail;
            if (this.billerDetails != null) {
                ((EditBillerActivity) this.getActivity()).presenter = this;
                // The stored amount is parsed as a BigDecimal before formatting, so it has to be
                // numeric text.
                this.amountInput.setText(com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(this.billerDetails.getAmount())));
                this.customerIdInput.setText(this.billerDetails.getDataField());

                // isActive 0 maps to checked, the same mapping that buildBillerParams sends back
                // as status.
                if (this.billerDetails.isActive == 0)
                    this.activeCheckBox.setChecked(true);
                else {
                    this.activeCheckBox.setChecked(false);
                }

                if (getString(R.string.str_mobile).equalsIgnoreCase(this.categoryGroupName))
                    this.customerIdInput.setLength(10);
                else
                    this.customerIdInput.setLength(16);


                // Stored dates are converted back to the displayed day/month/year form.
                this.dueDateView.setText(DateUtils.convertDate(this.billerDetails.getDueDate(),
                        "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy"));

                this.billGenerationDateView.setText(DateUtils.convertDate(this.billerDetails.getBillGenerationDate(),
                        "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy"));

                // A missing or "0" reminder selects row 0. Otherwise the row whose digits equal
                // the stored value is selected, and the last match wins.
                if (this.billerDetails.getRemindBefore() != null &&
                        !this.billerDetails.getRemindBefore().equalsIgnoreCase("0")) {

                    String[] reminderArr = this.getResources().getStringArray(R.array.reminder_periods);
                    for (int i = 0; i < reminderArr.length; i++) {
                        String reminder = reminderArr[i].replaceAll("[^0-9]", "");

                        if (reminder.equalsIgnoreCase(this.billerDetails.getRemindBefore())) {
                            this.reminderSpinner.setSelection(i);
                        }
                    }
                } else {
                    this.reminderSpinner.setSelection(0);
                }

                ArrayList<String> billingCycleList = new ArrayList<>(
                        Arrays.asList(this.getResources().getStringArray(R.array.billing_cycle_list)));

                // indexOf gives -1 when the stored cycle is not in the list.
                this.billingCycleSpinner.setSelection(
                        billingCycleList.indexOf(this.billerDetails.getBillingCycle()));

                if (this.merchantResponse != null) {
                    ArrayList<Billers> billerList = this.merchantResponse.getBillers();
                    String selectedBillerId = this.billerDetails.getMerchantId();
                    int pos = 0;

                    // pos is the matching biller's index plus one for the hint row; with no match
                    // it stays 0, the hint.
                    for (int i = 0; i < billerList.size(); i++) {
                        Billers billerItem = billerList.get(i);

                        if (selectedBillerId.equalsIgnoreCase(billerItem.getId())) {
                            pos = i + 1;
                            break;
                        }
                    }

                    this.billerSpinner.setSelection(pos);
                    this.billerSpinner.setAction(false);
                } else {
                    this.billerSpinner.setSelection(0);
                }
            }
        }
    }

    @Override
    public final void onResponseError(Object response, String tag) {
        // Shows the response's text in a snackbar, whatever the tag.
        com.google.android.material.snackbar.Snackbar.make(this.billGenerationDateView, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Object response, String tag) {
        // Same handling as onResponseError: the response's text in a snackbar, with the tag
        // unused.
        com.google.android.material.snackbar.Snackbar.make(this.billGenerationDateView, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
}
