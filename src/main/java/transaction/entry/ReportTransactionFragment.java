/*
 * A dialog that lets the user report a transaction's category: it either creates a new report or,
 * when one is stored locally, shows that report read-only. onCreate reads the transaction from the
 * arguments and loads any report row saved for its id, and onCreateView wires the inputs and locks
 * them when such a row exists. onClick validates the three inputs and sends a create or update
 * request; onSuccess writes the result into the local report table with sync_status 1 and closes
 * the dialog. The spinner's choice reaches selectedCategoryId through onSpinnerSelected.
 */
package transaction.entry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.base.ui.CustomLablledSpinner;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.ReportTransactionModel;

import app.database.ReportTransactionDao;
import app.adapters.DropdownAdapter;
import app.remoteconfig.PrefsHelper;
import app.ui3.SpinnerSelectionListener;
import appcompat.helpers.DialogFragmentCompat;

import java.util.Arrays;
import java.util.HashMap;

public class ReportTransactionFragment extends DialogFragmentCompat
    implements View.OnClickListener, SpinnerSelectionListener, NetworkCallContext<Object> {
    public ReportTransactionDao reportDao;
    /**
     * Non-null only when a stored row exists for this transaction; it makes the view read-only and
     * routes submission to the update request.
     */
    public ReportTransactionModel existingReport;
    public String selectedCategoryId;
    /**
     * onSpinnerSelected adds one to the spinner position, so for any position of zero or more,
     * index 0 is never chosen; positions 0 to 3 map to entries 1 to 4.
     */
    public String[] categoryIds = {"-1", "6f50565a-3975-4dd1-a1fe-e2bf1058350f", "4847d152-d471-4bdc-a696-d30b41d34010", "53b674da-dbc6-4cf5-b57a-c02ca0289a70", "e370831b-aa7b-45c1-b494-f079def39bb4"};

    public CustomLablledSpinner categorySpinner;
    public CustomEditText commentInput, suggestionInput;
    public TransactionModel.TransactionData transactionData;

    @Override
    public void onSpinnerSelected(Spinner spinner, int position) {
        // Example: position 2 stores categoryIds[3]. Position -1, meaning nothing is chosen,
        // stores the empty string, which onClick then rejects.
        if(position != -1) {
            this.selectedCategoryId = this.categoryIds[position + 1];
        } else {
            this.selectedCategoryId = "";
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_report_transaction_close) {
            dismiss();
        } else if (view.getId() == R.id.txt_report_transaction) {
            // The checks run in the order category, suggestion, comment; only the first missing
            // value gets an error, and no request is sent.
            if ((selectedCategoryId == null) || (selectedCategoryId.isEmpty())) {
                categorySpinner.setError(getString(R.string.please_select_category));
                return;
            }
            if (suggestionInput.getText().isEmpty()) {
                suggestionInput.setError(getString(R.string.please_enter_suggested_category));
                return;
            }
            if (commentInput.getText().isEmpty()) {
                commentInput.setError(getString(R.string.please_enter_comment));
                return;
            }
            // With a stored report, the update request is sent, which also carries the report id
            // and a progress flag; without one, a new report is created.
            if (existingReport != null) {
                final HashMap map = new HashMap<>();
                map.put(getString(R.string.bundleUserId), PrefsHelper.getStringPref(getActivity(),
                    "user_id"));
                map.put(getString(R.string.bundleRTSuggestedCat), suggestionInput.getText());
                map.put(getString(R.string.bundleRTComments), commentInput.getText());
                map.put(getString(R.string.bundleTransactionId), transactionData.getTransactionId());
                map.put(getString(R.string.bundleRTSelectedCategoryId), selectedCategoryId);
                map.put(getString(R.string.bundleRTTransactionReportId),
                    existingReport.reportId);
                map.put(getString(R.string.bundlerShowProgress), "1");
                new Gson().toJson(map);
                BaseNetworkRequest request =
                    new BaseNetworkRequest<>(getContext(), "/transaction.updateTransactionReport", this, map,
                        new java.util.HashMap<String, String>(java.util.Collections.singletonMap("show_progress", "true")), null, ReportTransactionModel.class);
                BaseApplication.getApiClient().addToRequestQueue(request, "https://api.example/");
            } else {
                final HashMap map = new HashMap<>();
                map.put(getString(R.string.bundleUserId), PrefsHelper.getStringPref(getActivity(),
                    "user_id"));
                map.put(getString(R.string.bundleRTSuggestedCat), suggestionInput.getText());
                map.put(getString(R.string.bundleRTComments), commentInput.getText());
                map.put(getString(R.string.bundleTransactionId), transactionData.getTransactionId());
                map.put(getString(R.string.bundleRTSelectedCategoryId), selectedCategoryId);
                BaseNetworkRequest request =
                    new BaseNetworkRequest<>(getContext(), "/transaction.reportTransaction", this, map,
                        new java.util.HashMap<String, String>(java.util.Collections.singletonMap("show_progress", "true")), null, ReportTransactionModel.class);
                BaseApplication.getApiClient().addToRequestQueue(request, "https://api.example/");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, 0);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, or no parcel under bundle_data, transactionData stays null, no
            // lookup runs and existingReport stays null.
            transactionData = arguments.getParcelable("bundle_data");
        }
        ReportTransactionDao dao = new ReportTransactionDao(getContext());
        reportDao = dao;
        if (transactionData != null) {
            String transactionId = transactionData.getTransactionId();
            // look up a report already stored for this transaction
            String query = String.format("select * from %s where %s = ?", "reportTransaction", "transaction_id");
            SQLiteDatabase database = dao.database;
            ReportTransactionModel report = null;
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(transactionId)});
            if (cursor != null && cursor.moveToFirst()) {
                report = new ReportTransactionModel();
                report.catId = cursor.getString(cursor.getColumnIndex("category_id"));
                report.reportId = cursor.getString(cursor.getColumnIndex("report_id"));
                report.transactionId = cursor.getString(cursor.getColumnIndex("transaction_id"));
                report.suggestion = cursor.getString(cursor.getColumnIndex("report_text"));
                report.comment = cursor.getString(cursor.getColumnIndex("report_comment"));
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
            existingReport = report;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_transaction, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // visible instead of the default dialog window background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        this.categorySpinner = view.findViewById(R.id.category_spinner);
        this.commentInput = view.findViewById(R.id.edt_comments);
        this.suggestionInput = view.findViewById(R.id.edt_suggested_cat);
        view.findViewById(R.id.view_report_transaction_close).setOnClickListener(this);
        view.findViewById(R.id.txt_report_transaction).setOnClickListener(this);
        this.categorySpinner.setHint(this.getString(R.string.label_select_category));
        this.commentInput.configure(this.getString(R.string.transaction_entry_hint), "", 8192);
        this.suggestionInput.configure(this.getString(R.string.app_suggesstions), "", 8192);

        // With a stored report, its texts are filled in, the submit button is hidden and every
        // input is disabled, so the dialog only displays the report.
        if (existingReport != null) {
            this.commentInput.setText(existingReport.comment);
            this.suggestionInput.setText(existingReport.suggestion);
            view.findViewById(R.id.txt_report_transaction).setVisibility(View.GONE);
            categorySpinner.setClickListener(null);
            categorySpinner.setSpinnerEnabled(false);
            commentInput.setEnabled(false);
            suggestionInput.setEnabled(false);
        } else {
            categorySpinner.setClickListener(this);
            categorySpinner.setSpinnerEnabled(true);
            commentInput.setEnabled(true);
            suggestionInput.setEnabled(true);
        }
        this.categorySpinner.requestFocus();

        // position is the index in categoryIds whose id equals the stored one, ignoring case. With
        // several matches the last one wins; with none, or with no report, it stays 0. Example: a
        // stored id equal to categoryIds[2] gives setSelection(2).
        int position = 0;
        if (existingReport != null) {
            for (int i = 0; i < categoryIds.length; i++) {
                if (categoryIds[i].equalsIgnoreCase(existingReport.catId)) {
                    position = i;
                }
            }
        }

        DropdownAdapter categoryAdapter = new DropdownAdapter<String>(getActivity(),
            Arrays.asList(getResources().getStringArray(R.array.entertainment_categories)));
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setSelection(position);
        return view;
    }

    @Override
    public void onSuccess(Object responseModel, String requestId) {
        if (requestId.equalsIgnoreCase("/transaction.reportTransaction")) {
            ReportTransactionModel model = (ReportTransactionModel) responseModel;
            if (model != null) {
                // The submitted form values are copied onto the reply model so the stored row
                // matches what the user entered; the transaction id is added so onCreate can find
                // the row again.
                model.catId = selectedCategoryId;
                model.comment = commentInput.getText();
                model.suggestion = suggestionInput.getText();
                model.transactionId = transactionData.getTransactionId();

                // Add to DB
                ContentValues contentValues = reportDao.toContentValues(model);
                // sync_status 1 is set on the row for both create and update.
                contentValues.put("sync_status", 1);
                reportDao.database.insert("reportTransaction", null, contentValues);
                dismiss();
            } else {
                // Reached only when the model is null, so the toast always shows the generic
                // remote error text.
                Toast.makeText(getContext(), model != null ? model.message : getString(R.string.remote_error),
                    Toast.LENGTH_SHORT).show();
            }
        } else if (requestId.equalsIgnoreCase("/transaction.updateTransactionReport")) {
            ReportTransactionModel model = (ReportTransactionModel) responseModel;
            if (model != null) {
                model.catId = selectedCategoryId;
                model.comment = commentInput.getText();
                model.suggestion = suggestionInput.getText();

                // Update DB
                ContentValues contentValues = reportDao.toContentValues(model);
                contentValues.put("sync_status", 1);
                // The row is matched by the transactionId carried in the reply, since this branch
                // does not set it; String.valueOf turns null into the text null.
                reportDao.database.update("reportTransaction", contentValues, "transaction_id = ? ",
                    new String[]{String.valueOf(model.transactionId)});
                dismiss();
            } else {
                Toast.makeText(getContext(), model != null ? model.message : getString(R.string.remote_error),
                    Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponseError(Object response, String requestId) {
        // Both error callbacks show the response's string form as a short toast.
        Toast.makeText(getContext(), response.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Object response, String requestId) {
        Toast.makeText(getContext(), response.toString(), Toast.LENGTH_SHORT).show();
    }
}
