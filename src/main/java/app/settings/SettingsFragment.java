/*
 * Shows and edits the app's notification, privacy and summary settings, and exports stored
 * transactions to CSV. onCreateView builds the permission helper and calls init, which binds the
 * switches and then calls setViewData to fill them from stored flags. Edits stay in the switches,
 * protectIncome and summaryChecked until the save menu item posts them to the server. Only the
 * success callback writes them back to preferences and closes the activity, while both error
 * callbacks close it without saving. The export click either opens a document picker on Android 10
 * and later or goes through a storage permission request whose result handler calls exportCsv with
 * null.
 */
package app.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.engine.R;
import base.BaseFragment;
import app.runtime.ActivityCompatHelper;
import compat.ContextHelper;
import io.csv.CsvWriter;
import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.user.ui.ResetPasscodeFragment;
import app.permission2.PermissionRequester;
import app.remoteconfig.PrefsHelper;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.SmsResponse;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;
import com.jalsania.paisatrackr.paisatracker.other.model.AppSettingResponseModel;
import com.jalsania.paisatrackr.paisatracker.other.model.ResetModel;

import com.pb.core.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Serves as the checked-change listener, click listener and network callback for its own views and
 * requests, so each handler dispatches on the view id or on the endpoint string.
 */
public class SettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, NetworkCallContext {
    public static final int DEFAULT_INDEX = 0;

    public SwitchCompat billCreationSwitch;
    public SwitchCompat billReminderSwitch;
    public SwitchCompat transactionAlertSwitch;
    public SwitchCompat protectIncomeSwitch;
    public SwitchCompat passcodeSwitch;
    public SwitchCompat muteNotificationSwitch;
    public SwitchCompat notificationSoundSwitch;
    public PermissionRequester dataHelper;
    /**
     * Mirrors the protect switch and is set only in onCheckedChanged; it picks up the stored value
     * because setViewData checks the switch after its listener is attached.
     */
    public boolean protectIncome;
    public TextView summaryText;
    public LinearLayout summaryRow;
    /**
     * Daily, weekly and monthly choices in that order; each index matches summaryLabels and the
     * preference key read for it in setViewData.
     */
    public boolean[] summaryChecked = new boolean[3];
    public String[] summaryLabels;

    @Override
    public void init(View view) {
        // Listeners are attached before setViewData runs, so restoring a checked value fires
        // onCheckedChanged just as a user tap would.
        protectIncomeSwitch = (SwitchCompat) view.findViewById(R.id.protect_income);
        protectIncomeSwitch.setOnCheckedChangeListener(this);
        passcodeSwitch = (SwitchCompat) view.findViewById(R.id.passcode_protection);
        passcodeSwitch.setOnCheckedChangeListener(this);
        muteNotificationSwitch = (SwitchCompat) view.findViewById(R.id.mute_notification_position);
        muteNotificationSwitch.setOnCheckedChangeListener(this);
        (view.findViewById(R.id.export)).setOnClickListener(this);

        // The reset-PIN row reacts to taps only if passcode protection was already stored as on
        // when the view was built.
        if (PrefsHelper.getFlag(getActivity(), "passcode_protection")) {
            (view.findViewById(R.id.reset_pin)).setOnClickListener(this);
        }

        (view.findViewById(R.id.reset_all)).setOnClickListener(this);

        // Without a proximity sensor the protect switch stays visible but cannot be changed.
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
            protectIncomeSwitch.setEnabled(false);
        }
        summaryRow = (LinearLayout) view.findViewById(R.id.summary_row);

        summaryText = (TextView) view.findViewById(R.id.tv_summary);
        billCreationSwitch = (SwitchCompat) view.findViewById(R.id.value_bill_ceration_details);

        billReminderSwitch = (SwitchCompat) view.findViewById(R.id.value_bill_reminder_value);
        transactionAlertSwitch = (SwitchCompat) view.findViewById(R.id.value_transaction_alert);
        notificationSoundSwitch = (SwitchCompat) view.findViewById(R.id.value_notification_sound);

        setViewData();
    }

    @Override
    public void setViewData() {
        // Summary choices count as on when no flag has been stored yet.
        summaryChecked[0] = PrefsHelper.getFlagDefaultTrue(getActivity(), "summary_daily");
        summaryChecked[1] = PrefsHelper.getFlagDefaultTrue(getActivity(), "summary_weekely");
        summaryChecked[2] = PrefsHelper.getFlagDefaultTrue(getActivity(), "summary_monthly");
        summaryLabels = getResources().getStringArray(R.array.array_summary);

        // Protect and passcode default to off; every other flag restored below defaults to on.
        protectIncomeSwitch.setChecked(PrefsHelper.getFlag(getActivity(), "protect_income"));
        passcodeSwitch.setChecked(PrefsHelper.getFlag(getActivity(), "passcode_protection"));
        transactionAlertSwitch.setChecked(PrefsHelper.getFlagDefaultTrue(getActivity(), "notification_transaction_alert"));
        billReminderSwitch.setChecked(PrefsHelper.getFlagDefaultTrue(getActivity(), "notification_bill_reminder"));
        billCreationSwitch.setChecked(PrefsHelper.getFlagDefaultTrue(getActivity(), "notification_bill_creation"));
        notificationSoundSwitch.setChecked(PrefsHelper.getFlagDefaultTrue(getActivity(), "notification_sound"));
        // When this restore changes the switch to checked, the listener enables the four
        // notification switches and the summary row, so those fields must already be bound.
        muteNotificationSwitch.setChecked(PrefsHelper.getFlagDefaultTrue(getActivity(), "mute_notification_position"));
        // Runs after the flags are read because it indexes both summaryChecked and summaryLabels.
        updateSummaryText();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.protect_income) {
            // Held only in memory; it reaches preferences in onSuccess after a save.
            protectIncome = isChecked;

        } else if (buttonView.getId() == R.id.passcode_protection) {
            if (isChecked) {
                // Turning the switch on when no passcode is stored opens the passcode screen if
                // the activity's isActive flag is set; otherwise the switch is turned back off and
                // isActive is raised, so the next attempt opens the screen.
                if (!PrefsHelper.getFlag(getActivity(), "passcode_protection") && ((AppSettingActivity) getActivity()).isActive) {
                    setFragment(new ResetPasscodeFragment(), ResetPasscodeFragment.class.getSimpleName());
                } else if (!PrefsHelper.getFlag(getActivity(), "passcode_protection")) {
                    // Unchecking here fires onCheckedChanged again with false, which stores
                    // passcode_protection as false.
                    passcodeSwitch.setChecked(false);
                    ((AppSettingActivity) getActivity()).isActive = true;
                }
            } else {
                // Turning passcode off is stored at once, unlike the other settings, which wait
                // for a successful save.
                PrefsHelper.putFlag(getActivity(), "passcode_protection", false);
            }
        } else if (buttonView.getId() == R.id.mute_notification_position) {
            // A checked switch enables the four notification switches; an unchecked one disables
            // them without changing their values.
            transactionAlertSwitch.setEnabled(isChecked);
            billCreationSwitch.setEnabled(isChecked);
            billReminderSwitch.setEnabled(isChecked);
            notificationSoundSwitch.setEnabled(isChecked);
            // Passing null removes the row's click handler, so the summary dialog opens only while
            // the switch is checked.
            summaryRow.setOnClickListener(isChecked ? this : null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Restores defaults on screen only; nothing is stored until save, except that unchecking
        // passcode runs the listener, which clears its flag right away.
        if (id == R.id.view_reset) {
            protectIncomeSwitch.setChecked(false);
            passcodeSwitch.setChecked(false);
            billReminderSwitch.setChecked(true);
            billCreationSwitch.setChecked(true);
            transactionAlertSwitch.setChecked(true);
            muteNotificationSwitch.setChecked(true);
            notificationSoundSwitch.setChecked(true);
            summaryChecked[0] = true;
            summaryChecked[1] = true;
            summaryChecked[2] = true;
            // Refreshes the label because summaryChecked is a plain array with no listener of its
            // own.
            updateSummaryText();
        } else if (id == R.id.view_save) {
            // Builds the request body as string pairs; the keys come from string resources so the
            // server field names live in resources.
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", PrefsHelper.getUserId(getActivity()));
            // Income value and balance are always sent as "0".
            map.put(getString(R.string.label_app_update_app_setting_incomeValue), "0");
            map.put(getString(R.string.label_app_update_app_setting_incomeBalance), "0");
            map.put(getString(R.string.label_app_update_app_setting_protect), protectIncome ? "1" : "0");
            // Passcode is taken from the stored flag rather than the switch, since the switch can
            // be on while no passcode exists yet.
            map.put(getString(R.string.label_app_update_app_setting_passcode), PrefsHelper.getFlag(getActivity(), "passcode_protection") ? "1" : "0");
            map.put(getString(R.string.label_app_update_app_setting_transaction), transactionAlertSwitch.isChecked() ? "1" : "0");
            map.put(getString(R.string.label_app_update_app_setting_bill_creation), billCreationSwitch.isChecked() ? "1" : "0");
            map.put(getString(R.string.label_app_update_app_setting_bill_recurring), billReminderSwitch.isChecked() ? "1" : "0");
            // This setting is sent as "Always" for checked and "Never" for unchecked, unlike the
            // "1"/"0" of the others.
            map.put(getString(R.string.label_app_update_app_setting_mute_notification_position), muteNotificationSwitch.isChecked() ? "Always" : "Never");
            map.put(getString(R.string.label_app_summary_daily), summaryChecked[0] ? "1" : "0");
            map.put(getString(R.string.label_app_summary_weekly), summaryChecked[1] ? "1" : "0");
            map.put(getString(R.string.label_app_summary_monthly), summaryChecked[2] ? "1" : "0");
            // This fragment is passed as the callback, so the reply comes back to onSuccess,
            // onError or onResponseError with this endpoint string.
            BaseNetworkRequest baseRequest = new BaseNetworkRequest<AppSettingResponseModel>(
                    getActivity(), "/app.updateAppSettings", this, map, BaseFragment.getFlagMap(), null, AppSettingResponseModel.class);
            BaseApplication.getApiClient().enqueue(baseRequest, "https://tracker.example/");
        }
        // Both menu actions still fall through to the parent handler and return its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_home, menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment_home menu and its reset and save items would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(app.engine.R.layout.app_activity_app_settings, container, false);
        // Created before init because the export click relies on it to check and request storage
        // permission.
        dataHelper = new PermissionRequester(getActivity());
        init(view);
        return view;
    }


    @Override
    public void onSuccess(Object response, String endpoint) {
        // Endpoints are compared case-insensitively, and each branch casts the response to the
        // model its request expects.
        if (endpoint.equalsIgnoreCase("/app.updateAppSettings")) {
            AppSettingResponseModel responseModel = (AppSettingResponseModel) response;
            // Saving counts as done only when the result text equals "true" ignoring case; a null
            // response falls to the else branch and shows technical_error.
            if (responseModel != null && responseModel.getResult().equalsIgnoreCase("true")) {
                // Only now are the edited values written to preferences, so leaving the screen
                // before a successful reply discards them.
                PrefsHelper.putFlag(getActivity(), "protect_income", protectIncome);
                // Hides income and balance by clearing both display flags whenever settings are
                // saved.
                PrefsHelper.putFlag(getActivity(), "is_show_income", false);
                PrefsHelper.putFlag(getActivity(), "is_show_balance", false);

                PrefsHelper.putFlag(getActivity(), "notification_transaction_alert", transactionAlertSwitch.isChecked());
                PrefsHelper.putFlag(getActivity(), "notification_bill_creation", billCreationSwitch.isChecked());
                PrefsHelper.putFlag(getActivity(), "notification_bill_reminder", billReminderSwitch.isChecked());
                PrefsHelper.putFlag(getActivity(), "mute_notification_position", muteNotificationSwitch.isChecked());
                PrefsHelper.putFlag(getActivity(), "summary_daily", summaryChecked[0]);
                PrefsHelper.putFlag(getActivity(), "summary_weekely", summaryChecked[1]);
                PrefsHelper.putFlag(getActivity(), "summary_monthly", summaryChecked[2]);
                PrefsHelper.putFlag(getActivity(), "notification_sound", notificationSoundSwitch.isChecked());


                android.widget.Toast.makeText(getActivity(), getString(R.string.setting_save_success), android.widget.Toast.LENGTH_SHORT).show();

                // Closing the activity ends the settings flow after the toast is queued.
                getActivity().finish();

            } else {
                com.google.android.material.snackbar.Snackbar.make(getView(), responseModel != null ? responseModel.getMessage() : getString(R.string.technical_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (endpoint.equalsIgnoreCase("sms.resetData ")) {
            // A reset reply stores the returned user id, raises the three flags that make bill,
            // account and transaction data load again, and deletes every row of
            // transaction_detail.
            ResetModel model = (ResetModel) response;

            if (model != null) {
                PrefsHelper.setUserId(getActivity(), model.getUserId());
                PrefsHelper.putFlag(getActivity(), "is_bill_api_call", true);
                PrefsHelper.putFlag(getActivity(), "is_account_api_run", true);
                PrefsHelper.putFlag(getActivity(), "is_transaction_api_call", true);
                BaseApplication.getHelper(getActivity()).database.delete("transaction_detail", null, null);
                android.widget.Toast.makeText(getActivity(), getString(R.string.txn_reset_success), android.widget.Toast.LENGTH_SHORT).show();
            } else {
                com.google.android.material.snackbar.Snackbar.make(getView(), model != null ? model.getMessage() : getString(R.string.technical_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (endpoint.equalsIgnoreCase("/sms.uploadSMS")) {
            // An upload reply inserts the returned transactions into the local database.
            SmsResponse model = (SmsResponse) response;

            if (model != null) {
                TransactionDao helper = BaseApplication.getHelper(getActivity());

                // Insertion is skipped for a null or empty array, but the sync time below is still
                // updated.
                if (model.getTransactionModels() != null && model.getTransactionModels().length > 0) {
                    helper.insertTransactions(model.getTransactionModels());
                }
                // Records the current time in milliseconds as the last SMS sync.
                PrefsHelper.setSmsSyncDate(getActivity(), System.currentTimeMillis());
                com.google.android.material.snackbar.Snackbar.make(getView(), getString(R.string.sms_sync_completed), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();

            } else {
                com.google.android.material.snackbar.Snackbar.make(getView(), model != null ? model.getMessage() : getString(R.string.technical_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // 1000 is the request code passed to requestWithRationale in onClick.
        if (requestCode == 1000) {

            if (grantResults.length > 0) {
                // The grant result is acted on only when no rationale should be shown; when one
                // should, nothing happens and the user can tap export again.
                boolean shouldShow = ActivityCompatHelper.Impl.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!shouldShow) {

                    if (ContextHelper.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // Permission granted, so the export writes to the fixed external-storage
                        // file.
                        exportCsv(null);

                    } else {
                        // Remembers the denial; onClick passes this flag as the last argument of
                        // requestWithRationale on later requests.
                        PreferenceUtils.putBoolean(getActivity(), "ext_storage", true);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object response, String endpoint) {
        // Only the settings update shows an error snackbar, but any failed call closes the
        // activity below.
        if (endpoint.equalsIgnoreCase("/app.updateAppSettings")) {
            com.google.android.material.snackbar.Snackbar.make(getView(), getString(R.string.technical_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
        // getActivity can be null once the fragment is detached, which is why this call is
        // guarded.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResponseError(Object response, String endpoint) {
        // Mirrors onError: a snackbar for the settings update, then the activity is closed for any
        // endpoint.
        if (endpoint.equalsIgnoreCase("/app.updateAppSettings")) {
            com.google.android.material.snackbar.Snackbar.make(getView(), getString(R.string.technical_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reset_all) {
            // The reset row has no action here.
        } else if (view.getId() == R.id.reset_pin) {
            // Opens the passcode screen through the base fragment's setFragment, the same way as
            // enabling passcode.
            setFragment(new ResetPasscodeFragment(), ResetPasscodeFragment.class.getSimpleName());
        } else if (view.getId() == R.id.summary_row) {
            // Builds a multi-choice dialog with the three summary options, seeded from
            // summaryChecked.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Holo_Light_Dialog_MinWidth);
            // The same array object is handed to the dialog, not a copy.
            boolean[] checkedItem = summaryChecked;
            ChoiceDialogClickListener choiceDialogClickListener = new ChoiceDialogClickListener(this);
            builder.setMultiChoiceItems(R.array.array_summary, checkedItem, choiceDialogClickListener)
                    .setPositiveButton(R.string.general_done, new ConfirmDialogClickListener(this))
                    .setNegativeButton(R.string.general_cancel, new EmptyDialogClickListener());
            final AlertDialog dialog = builder.create();

            dialog.show();
            // The window size is set after show(), since the dialog's window is laid out when
            // shown; a null window leaves the default size.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(
                        getResources().getDimensionPixelSize(R.dimen.settingsDialogWidth),
                        getResources().getDimensionPixelSize(R.dimen.settingsDialogHeight));
            }

        } else if (view.getId() == R.id.export) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The suggested name ends in today's date as yyyy-MM-dd plus .csv; the user can
                // still change it in the picker.
                final String fileNameAndExtension = "PaisaTrackr_export_" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime()) + ".csv";
                ComponentActivity activity = requireActivity();
                // Let the user pick the target document; the result arrives with request code 11101.
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/csv");
                intent.putExtra(Intent.EXTRA_TITLE, fileNameAndExtension);
                activity.startActivityForResult(intent, 11101);
            } else if (!dataHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                dataHelper.requestWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000, app.engine.R.drawable.ic_square, getString(R.string.label_permission_title_ext_storage),
                        getString(R.string.label_permission_description_ext_storage), PreferenceUtils.getBoolean2(getActivity(), "ext_storage"));
            } else {
                // Permission already held, so the export goes straight to the fixed file.
                exportCsv(null);
            }
        }
    }

    // Writes all transactions as CSV to the given document, or to external storage when fileUri is null.
    public void exportCsv(final Uri fileUri) {
        try {
            CsvWriter csvWriter = null;
            File dir, file;
            // With a Uri from the document picker the file is opened in write mode through the
            // content resolver and written through its descriptor.
            if (fileUri != null) {
                ParcelFileDescriptor pfd = getContext().getApplicationContext().getContentResolver().
                        openFileDescriptor(fileUri, "w");
                csvWriter = new CsvWriter(new FileWriter(pfd.getFileDescriptor()));

            } else {
                // Without a Uri the export goes to a fixed name in the root of external storage,
                // so each export replaces the last one.
                dir = new File(Environment.getExternalStorageDirectory(), "");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, "PaisaTrackr_export.csv");
                // createNewFile does nothing when the file exists; FileWriter then truncates it.
                file.createNewFile();

                csvWriter = new CsvWriter(new FileWriter(file));

            }

            MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(getContext());

            // Joins each transaction to its account row, so transactions without a matching
            // account are left out; rows are ordered newest first by createdOn.
            String selectQuery = "select " +
                    "ts.createdDate," +
                    "ts.transactionType," +
                    "ts.merchantName," +
                    "ts.categoryName," +
                    "ts.amount," +
                    "ac.merchantString," +
                    "ac.accountNumber " +
                    ",ac.accountType" +
                    ",ac.cardType" +
                    ",ac.cardNo from transaction_detail as ts join accountDetail as ac on ts.accountId = ac.accountId order by createdOn desc";

            Cursor transcationCursor = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
            try {
            // Seven header columns, in the same order as each data row built below.
            String array[] = new String[]{"Date", "Transaction Type", "Merchant Name", "Category Name", "Amount (in Rs.)", "Account Details", "Account Type"};

            try {
                // A failed line write is ignored and the export continues with the next line.
                csvWriter.writeLine(array, new StringBuilder(1024));
            } catch (IOException ignored) {
            }
            SimpleDateFormat DF_SHORT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Dates are read as yyyy-MM-dd and written as dd/MM/yyyy, so only the order of the
            // parts and the separators change.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            if (transcationCursor.moveToFirst()) {
                do {
                    String time = transcationCursor.getString(transcationCursor.getColumnIndex("createdDate"));
                    String transactionType = transcationCursor.getString(transcationCursor.getColumnIndex("transactionType"));
                    String merchantName = transcationCursor.getString(transcationCursor.getColumnIndex("merchantName"));
                    String categoryName = transcationCursor.getString(transcationCursor.getColumnIndex("categoryName"));
                    String amount = transcationCursor.getString(transcationCursor.getColumnIndex("amount"));
                    String accountInfo = transcationCursor.getString(transcationCursor.getColumnIndex("merchantString"))
                            + " - " + transcationCursor.getString(transcationCursor.getColumnIndex("accountNumber"));
                    String accountType = "";
                    // Chooses the account text and type by accountType, ignoring case: CARDONLY
                    // shows the card number and is a debit card for cardType DC or a credit card
                    // otherwise; CASH shows Cash for both; WALLET shows only merchantString;
                    // anything else is a bank account with its number.
                    if (transcationCursor.getString(transcationCursor.getColumnIndex("accountType")).equalsIgnoreCase("CARDONLY")) {
                        accountInfo = transcationCursor.getString(transcationCursor.getColumnIndex("merchantString"))
                                + " - " + transcationCursor.getString(transcationCursor.getColumnIndex("cardNo"));
                        if (transcationCursor.getString(transcationCursor.getColumnIndex("cardType")).equalsIgnoreCase("DC")) {
                            accountType = "Debit Card";
                        } else {
                            accountType = "Credit Card";
                        }

                    } else if (transcationCursor.getString(transcationCursor.getColumnIndex("accountType")).equalsIgnoreCase("CASH")) {
                        accountType = "Cash";
                        accountInfo = "Cash";
                    } else if (transcationCursor.getString(transcationCursor.getColumnIndex("accountType")).equalsIgnoreCase("WALLET")) {
                        accountInfo = transcationCursor.getString(transcationCursor.getColumnIndex("merchantString"));
                        accountType = "Wallet";
                    } else {
                        accountInfo = transcationCursor.getString(transcationCursor.getColumnIndex("merchantString"))
                                + " - " + transcationCursor.getString(transcationCursor.getColumnIndex("accountNumber"));
                        accountType = "Bank Account";
                    }
                    // An empty or null date becomes an empty cell; a date that fails to parse
                    // throws and ends the export in the generic catch, keeping the rows already
                    // written.
                    if (time != null && !time.isEmpty())
                        time = formatter.format((DF_SHORT_DATE).parse(time));
                    else {
                        time = "";
                    }
                    String array1[] = new String[]{time, transactionType, merchantName, categoryName, amount, accountInfo, accountType};
                    try {
                        csvWriter.writeLine(array1, new StringBuilder(1024));
                    } catch (IOException ignored) {
                    }
                } while (transcationCursor.moveToNext());

            }
            } finally {
                // Runs on success and on any exception inside, so the cursor is released and the
                // writer closed before the outer catches log the error.
                transcationCursor.close();
                csvWriter.close();
            }
        } catch (IOException e) {
            // IO errors from opening the target or closing the writer are only printed; the user
            // gets no message.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception, such as a failed date parse, is logged through the shared
            // logger instead.
            Logger.INSTANCE.getLogTreeBroadcaster().error("SettingFragment Export CSV exception", new Object[]{e.getMessage(), e});
        }
    }

    /**
     * Joins the labels of the checked summaries with ", " into the summary text. For example, with
     * daily and weekly checked the builder holds labels 0 and 1 each followed by ", ", and the
     * trailing separator is stripped; with only weekly checked the result is label 1 alone; with
     * none checked the text is empty.
     */
    public void updateSummaryText() {
        StringBuilder builder = new StringBuilder();
        builder.append("");

        if (summaryChecked[0]) {
            builder.append(summaryLabels[0]);
            builder.append(", ");
        }
        if (summaryChecked[1]) {
            builder.append(summaryLabels[1]);
            builder.append(", ");
        }
        if (summaryChecked[2]) {
            builder.append(summaryLabels[2]);
        }

        String summaryStr = builder.toString();

        if (!summaryStr.isEmpty()) {
            // The regex removes one ", " at the very end, which is left whenever monthly is
            // unchecked.
            summaryStr = summaryStr.replaceAll(", $", "");
            // Drops a single leading comma, which can appear only if a label itself starts with
            // one.
            if (summaryStr.startsWith(",")) {
                summaryStr = summaryStr.substring(1);
            }
        }

        summaryText.setText(summaryStr);
    }
}
