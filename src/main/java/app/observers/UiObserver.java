/*
 * A second multi-purpose LiveData observer: the constructor's kind selects one of twelve branches
 * in onChanged, and target is the screen, view model or LiveData that branch updates. The branches
 * check barcode payloads, show or dismiss loading dialogs, update dashboard and bottom-bar flags,
 * store a customer id, fill the login number, set up alert cards, draw the credit score trend
 * chart, forward profiles and handle factor clicks. Each branch casts target and the emitted value
 * to its own types, so a mismatched pairing fails with ClassCastException. The whole switch runs
 * inside a try block, and its catch passes any Throwable, checked ones included, back out
 * unchanged through rethrow.
 */
package app.observers;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.BarcodeScanningActivity;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.core.utils.Logger;
import com.pb.module.bureau.view.activity.BureauFormActivity;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.app.ui.widgets.BottomBarView;
import com.melveTix.modules.pelravex.models.response.PelravexCustomerIdResponse;
import com.melveTix.modules.pelravex.ui.fragment.AccessRuntimePermissionFragment;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreTrendFragment;
import com.calralia.paisabazar.calvafen.creditScore.markerView.TrendGraphTooltipMarker;
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreData;
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrend;
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportDownload;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import app.alerts.CreditScoreDashboardFragment;
import app.analytics.AnalyticsParams;
import barcode.BarcodeResult;
import app.chart.ArrayAxisFormatter;
import app.click2.ActionClickListener;
import app.credit.observers.CreditPromoFragment;
import bureau.ui.BureauDashboardFragment;
import databinding.CreditScoreTrendBinding;
import app.databinding.LottieCardBinding;
import ui.helpers.DrawableUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.bureau.listeners.BureauRetryClickListener;
import app.livedata.SingleLiveEvent;
import app.ui.loading.LoadingDialog;
import login.ui.SsoLoginFragment;
import analytics2.BureauAnalytics;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public final class UiObserver implements Observer {
    public UiObserver(final Object j, final int i) {
        this.kind = i;
        this.target = j;
    }

    /**
     * Values 0 to 10 select a case; any other value runs the default factor-click branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object object) {
        // Checked exceptions that the inner handlers do not catch, such as a ParseException from
        // the current-score date in case 8, reach the catch at the end.
        try {
            switch (this.kind) {
                case 0: {
                    BarcodeScanningActivity barcodeScanningActivity = (BarcodeScanningActivity) this.target;
                    BarcodeResult result = (BarcodeResult) object;
                    Objects.requireNonNull(barcodeScanningActivity);
                    // A null result is ignored. When no listener is registered, the payload is not
                    // parsed at all and the scan state is left unchanged.
                    if (result != null) {
                        try {
                            // The listener is read from the shared BarcodeScanHelper singleton on
                            // each emission, so it must be registered before results arrive.
                            ScanListener listener = BarcodeScanHelper.getInstance().listener;
                            if (listener != null) {
                                String jsonString = result.barcode.getRawValue();
                                // The raw value must be a JSON object with string keys s and q.
                                // Non-JSON text, a missing key or invalid Base64 throws and is
                                // caught below, which sends the state back to DETECTING so
                                // scanning continues.
                                JSONObject json = new JSONObject(jsonString);
                                String sourceValue = json.getString("s");
                                String barcodeValue = json.getString("q");
                                // Flag 0 is Base64.DEFAULT; the decoded bytes are then read as
                                // UTF-8 text.
                                byte[] decode = Base64.decode(sourceValue, 0);
                                Charset charset = Charset.forName("UTF-8");
                                String decryptedBarcodeValue = new String(decode, charset);
                                if (!android.text.TextUtils.isEmpty(decryptedBarcodeValue)) {
                                    // The decoded text is split on underscores and its first part
                                    // compared with pb, ignoring case. A match hands the q value
                                    // to the listener; anything else resets the state to
                                    // DETECTING. The length check matters because String.split
                                    // drops trailing empty strings, so a decoded value made only
                                    // of underscores yields an empty array.
                                    String[] split = decryptedBarcodeValue.split("_");
                                    if (split.length > 0 && "pb".equalsIgnoreCase(split[0]))
                                        listener.onScanResult(barcodeValue, barcodeScanningActivity);
                                    else
                                        new ViewModelProvider(barcodeScanningActivity).get(BarcodeViewModel.class)
                                                .updateScanState(BarcodeViewModel.BarcodeScanState.DETECTING);
                                } else {
                                    // An empty decoded value is treated like a non-matching one.
                                    BarcodeViewModel barcodeViewModel = new ViewModelProvider(barcodeScanningActivity).get(BarcodeViewModel.class);
                                    barcodeViewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTING);
                                }

                            }
                        } catch (Exception ex) {
                            BarcodeViewModel barcodeViewModel = new ViewModelProvider(barcodeScanningActivity).get(BarcodeViewModel.class);
                            barcodeViewModel.updateScanState(BarcodeViewModel.BarcodeScanState.DETECTING);
                        }
                    }
                    return;
                }
                case 1: {
                    BureauFormActivity formActivity = (BureauFormActivity) this.target;
                    final Boolean result = (Boolean) object;

                    Intrinsics.checkNotNullParameter(formActivity, "this$0");
                    // A null Boolean counts as false. False always dismisses the dialog. True
                    // shows it only while the network is connected, and true while offline neither
                    // shows nor dismisses it.
                    boolean isLoad = result != null ? result.booleanValue() : false;
                    if (!isLoad || com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(formActivity)) {
                        if (isLoad) {
                            LoadingDialog.controller.showWithMessage(formActivity, false, "");
                        } else {
                            LoadingDialog.dismissLoading();
                        }
                    }
                    return;
                }
                case 2: {
                    DashboardHomeViewModel viewModel = (DashboardHomeViewModel) this.target;
                    Boolean it = (Boolean) object;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    // A null emission throws here. The eligibility flag is stored before
                    // updateBannerList runs, so the banner list is rebuilt after the new value is
                    // set.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    viewModel.setSbmTopUpEligible(it.booleanValue());
                    viewModel.updateBannerList();
                    return;
                }
                case 3: {
                    BottomBarView bottomBarView = (BottomBarView) this.target;
                    Boolean it = (Boolean) object;
                    Intrinsics.checkNotNullParameter(bottomBarView, "this$0");
                    AppPrefs appPrefs = AppPrefs.instance;
                    // A null emission throws. The preference is written before buildProducts
                    // rebuilds the bar.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    appPrefs.setShowSbmInBottomBar(it.booleanValue());
                    bottomBarView.buildProducts();
                    return;
                }
                case 4: {
                    CreditPromoFragment promoFragment = (CreditPromoFragment) this.target;
                    final Boolean it2 = (Boolean) object;
                    Intrinsics.checkNotNullParameter(promoFragment, "this$0");
                    // A null value throws. True shows the loading dialog over the fragment's
                    // activity with an empty message; false dismisses it.
                    Intrinsics.checkNotNullExpressionValue(it2, "visibility");
                    if (it2)
                        LoadingDialog.controller.showWithMessage(promoFragment.getActivity(), false, "");
                    else LoadingDialog.dismissLoading();
                    return;
                }
                case 5: {
                    AccessRuntimePermissionFragment fragment = (AccessRuntimePermissionFragment) this.target;
                    ApiResult it2 = (ApiResult) object;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Any result other than Success, including a loading state, is only logged.
                    if (it2 instanceof ApiResult.Success) {
                        AppPrefs appPrefs = AppPrefs.instance;
                        PelravexCustomerIdResponse response = (PelravexCustomerIdResponse) ((BaseResponse) ((ApiResult.Success) it2).getData()).getResponse();
                        // A null response or customer id skips saving the preference, but
                        // createPelravexUser is still called, receiving null in that case.
                        String customerId = response != null ? response.getCustomerId() : null;
                        if (customerId != null)
                            appPrefs.setCustomerIdPelravex(customerId);
                        fragment.createPelravexUser(customerId); // To create Pelravex user
                    } else {
                        Logger.INSTANCE.getLogTreeBroadcaster().debug("fetch Pelravex Customer ID failed");
                    }
                    return;
                }
                case 6: {
                    SsoLoginFragment ssoLoginFragment = (SsoLoginFragment) this.target;
                    String number = (String) object;
                    Intrinsics.checkNotNullParameter(ssoLoginFragment, "this$0");
                    // A null number throws before the field is filled.
                    Intrinsics.checkNotNullExpressionValue(number, "number");
                    ssoLoginFragment.fillMobileNumber(number);
                    return;
                }
                case 7: {
                    CreditScoreDashboardFragment creditScoreDashboardFragment = (CreditScoreDashboardFragment) this.target;
                    HashMap hashMap = (HashMap) object;
                    Intrinsics.checkNotNullParameter(creditScoreDashboardFragment, "this$0");
                    boolean isEquals = false;
                    // The emitted map is keyed by the bureau's calvaFenType. Comparing with
                    // areEqual against true means a missing key or a false value leaves isEquals
                    // false, just like a null map.
                    if (hashMap != null) {
                        isEquals = Intrinsics.areEqual(hashMap
                                .get(creditScoreDashboardFragment.getViewModel().getBureauDetail()
                                        .getCalvaFenType()), true);
                    }
                    // There are three outcomes. A true entry in the emitted map shows the card
                    // group with its buttons and tracks a viewed event. Otherwise, a true entry in
                    // the shared alerts map shows the retry icon. Otherwise, the icon is hidden.
                    // The fragment's binding must be a LottieCardBinding in every branch.
                    if (isEquals) {
                        ViewBinding binding = creditScoreDashboardFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        LottieCardBinding binding1 = (LottieCardBinding) binding;
                        Context applicationContext = creditScoreDashboardFragment.getViewModel().getApp().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
                        // The viewed event is tracked on every emission whose map holds true for
                        // this bureau, not just once per card.
                        BureauAnalytics.BureauTracker.trackEvent(applicationContext, AnalyticsParams.sessionId, AnalyticsParams.ownerId, "buDashboard", "viewed", "seewhatschangedbutton", "viewed", null);
                        binding1.group.setVisibility(View.VISIBLE);
                        binding1.iconView.setVisibility(View.GONE);
                        binding1.primaryButton.setOnClickListener(new ActionClickListener(creditScoreDashboardFragment, 4));
                        // The secondary button ("later") closes the card; the segment is left as it is.
                        binding1.secondaryButton.setOnClickListener(v -> binding1.cardView.setVisibility(View.GONE));
                    } else if (Intrinsics.areEqual(creditScoreDashboardFragment.getSharedCreditScoreViewModel().getBureauAlertsLiveData().getValue()
                                    .get(creditScoreDashboardFragment.getViewModel().getBureauDetail().getCalvaFenType()),
                            Boolean.TRUE)) {

                        ViewBinding binding = creditScoreDashboardFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LottieCardBinding) binding).iconView.setVisibility(View.VISIBLE);
                        ((LottieCardBinding) binding).iconView.setOnClickListener(new BureauRetryClickListener(creditScoreDashboardFragment, 4));
                    } else {
                        ViewBinding binding = creditScoreDashboardFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((LottieCardBinding) binding).iconView.setVisibility(View.GONE);
                    }
                    return;
                }

                case 8: {
                    CreditScoreTrendFragment creditScoreTrendFragment = (CreditScoreTrendFragment) this.target;
                    ScoreTrendData scoreTrendData = (ScoreTrendData) object;
                    Intrinsics.checkNotNullParameter(creditScoreTrendFragment, "this$0");

                    // A null score block leaves the chart and the paging values untouched.
                    ScoreData scoreData = scoreTrendData.getScore();
                    if (scoreData != null) {
                        // Page size and page count are set before the chart is drawn; the page
                        // count is checked again at the end to decide whether to disable the left
                        // arrow.
                        creditScoreTrendFragment.setPageSize(scoreData.getCount());
                        creditScoreTrendFragment.setPageCount(scoreData.getTotalNumberOfPage());

                        Objects.requireNonNull(creditScoreTrendFragment.getViewModel());
                        ArrayList<ScoreTrend> scoreTrendList = new ArrayList();

                        ScoreTrend current = scoreData.getCurrent();
                        if (current != null) {
                            // The current score's date arrives as day-month-year and is rewritten
                            // to full month and year, the pattern the plotting loop parses, so it
                            // plots alongside the previous scores. A parse failure here is not
                            // caught locally and leaves onChanged through the outer handler.
                            SimpleDateFormat outputDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                            Date date = inputDateFormat.parse(current.getLastUpdated());
                            Intrinsics.checkNotNull(date);
                            String currentDate = outputDateFormat.format(date);
                            scoreTrendList.add(new ScoreTrend(current.getApplicationId(), current.getScore(), currentDate));
                        }

                        // Previous scores use the map key as their date, so each key must already
                        // be in the full month and year pattern of the default locale; otherwise
                        // the loop's catch drops that point.
                        Map<String, ScoreTrend> previous = scoreData.getPrevious();
                        if (previous != null) {
                            for (Map.Entry<String, ScoreTrend> entry : previous.entrySet()) {
                                String key = entry.getKey();
                                ScoreTrend value = entry.getValue();
                                scoreTrendList.add(new ScoreTrend(value.getApplicationId(), value.getScore(), key));
                            }
                        }

                        // The current score was added first, so reversing the list places it last,
                        // at the right end of the chart; the previous scores appear in the reverse
                        // of the map's iteration order.
                        Collections.reverse(scoreTrendList);

                        ArrayList<String> stringList = new ArrayList<>();
                        ArrayList<Entry> entries = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();

                        // index is used only for the overflow guard below; x positions come from
                        // the size of stringList.
                        int index = 0;
                        for (Object trend : scoreTrendList) {
                            int index1 = index++;
                            if (index1 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ScoreTrend trend1 = (ScoreTrend) trend;
                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                                Date scoreTrendDate = dateFormat.parse(trend1.getLastUpdated());
                                if (scoreTrendDate != null) {
                                    calendar.setTime(scoreTrendDate);
                                    float score = Float.parseFloat(trend1.getScore());
                                    // Axis labels use the abbreviated month, a literal apostrophe
                                    // and a two-digit year.
                                    String label = new SimpleDateFormat("MMM ''yy", Locale.getDefault()).format(calendar.getTime());
                                    // The x value is the label count before the label is added, so
                                    // entries and labels stay aligned when a trend is skipped. If
                                    // the second of three trends fails to parse, the other two get
                                    // x values 0 and 1, matching labels 0 and 1.
                                    entries.add(new Entry(stringList.size(), score));
                                    stringList.add(label);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }


                        ViewBinding binding1 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding1);
                        XAxis xAxis = ((CreditScoreTrendBinding) binding1).lineChart.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(xAxis, "binding.lineChart.xAxis");
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.enableGridDashedLine(10.0F, 10.0F, 2.0F);
                        xAxis.setGridColor(ContextCompat.getColor(creditScoreTrendFragment.requireContext(), R.color.updated_grid_dashed_line));
                        // Granularity 1 keeps axis labels on whole x values, which are the indices
                        // into the label array.
                        xAxis.setGranularity(1.0F);
                        xAxis.setTextSize(10.0F);
                        xAxis.setTypeface(Typeface.DEFAULT_BOLD);
                        xAxis.setTextColor(DrawableUtils.getColor(creditScoreTrendFragment.getActivity(), R.color.axis_text_color));
                        ArrayAxisFormatter xAxisFormatter = new ArrayAxisFormatter();
                        // The formatter gets the label array, so x value n shows stringList entry
                        // n. The same formatter is passed to the tooltip marker below.
                        xAxisFormatter.labels = stringList.toArray(new String[0]);
                        ViewBinding binding2 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        xAxis.setValueFormatter(xAxisFormatter);

                        LineDataSet set = new LineDataSet(entries, ".");
                        set.disableDashedLine();
                        set.setCircleRadius(4.0f);
                        set.setValueFormatter(new CreditScoreTrendFragment.DecimalValueFormatter());

                        ILineDataSet[] dataSets = {set};

                        LineData data = new LineData(dataSets);
                        set.setDrawFilled(true);
                        Drawable drawable = ResourcesCompat.getDrawable(creditScoreTrendFragment.getResources(), R.drawable.line_chart_draw, null);
                        set.setFillDrawable(drawable);
                        data.setDrawValues(false);
                        set.setDrawCircleHole(false);
                        set.setColor(ContextCompat.getColor(creditScoreTrendFragment.requireContext(), R.color.theme_color));
                        set.setCircleColor(ContextCompat.getColor(creditScoreTrendFragment.requireContext(), R.color.theme_color));
                        set.setDrawHorizontalHighlightIndicator(false);
                        set.setHighLightColor(ContextCompat.getColor(creditScoreTrendFragment.requireContext(), R.color.scrollbar));
                        set.setHighlightLineWidth(2f);

                        // A quarter unit of padding on each side keeps the end points off the axis
                        // edges: with three points at x 0 to 2, the axis spans -0.25 to 2.25.
                        xAxis.setAxisMinimum(data.getXMin() - .25f);
                        xAxis.setAxisMaximum(data.getXMax() + .25f);

                        ViewBinding binding6 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding6);
                        YAxis yAxis = ((CreditScoreTrendBinding) binding6).lineChart.getAxisLeft();
                        Intrinsics.checkNotNullExpressionValue(yAxis, "binding.lineChart.axisLeft");

                        // The top of the y range is 50 above the highest score, or 900 once the
                        // highest score reaches 850. The floor is 600 unless some score is at or
                        // below 600, in which case it is 50 below the lowest. Scores 720 and 780
                        // give 600 to 830; scores 550 and 860 give 500 to 900.
                        if (data.getYMax() < 850f)
                            yAxis.setAxisMaximum(data.getYMax() + 50f);
                        else yAxis.setAxisMaximum(900f);

                        if (data.getYMin() > 600f)
                            yAxis.setAxisMinimum(600f);
                        else yAxis.setAxisMinimum(data.getYMin() - 50f);

                        yAxis.setSpaceTop(50f);

                        ViewBinding binding7 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding7);
                        ((CreditScoreTrendBinding) binding7).lineChart.setData(data);

                        ViewBinding binding8 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding8);
                        ((CreditScoreTrendBinding) binding8).lineChart.animateX(200);

                        ViewBinding binding9 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding9);
                        ((CreditScoreTrendBinding) binding9).lineChart.highlightValue(null);

                        Context context = creditScoreTrendFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        TrendGraphTooltipMarker markerView = new TrendGraphTooltipMarker(context, xAxisFormatter);

                        ViewBinding binding10 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding10);
                        ((CreditScoreTrendBinding) binding10).lineChart.setMarker(markerView);

                        ViewBinding binding11 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding11);
                        ((CreditScoreTrendBinding) binding11).lineChart.notifyDataSetChanged();

                        ViewBinding binding12 = creditScoreTrendFragment.binding;
                        Intrinsics.checkNotNull(binding12);
                        ((CreditScoreTrendBinding) binding12).lineChart.invalidate();

                        // With a single page, the left scroll arrow is disabled; other page counts
                        // leave the arrow as it is.
                        if (scoreData.getTotalNumberOfPage() == 1) {
                            ViewBinding binding13 = creditScoreTrendFragment.binding;
                            Intrinsics.checkNotNull(binding13);
                            ImageView imageView = ((CreditScoreTrendBinding) binding13).leftScroll;
                            Intrinsics.checkNotNullExpressionValue(imageView, "binding.leftScroll");
                            creditScoreTrendFragment.setArrowEnabled(false, imageView);
                        }
                    }
                    return;
                }
                case 9: {
                    CreditReportDownload creditReportDownload = (CreditReportDownload) this.target;
                    final Boolean result = (Boolean) object;
                    Intrinsics.checkNotNullParameter(creditReportDownload, "this$0");

                    FragmentActivity requireActivity = creditReportDownload.requireActivity();
                    // This follows the same rule as case 1: a null value counts as false, false
                    // dismisses the dialog, and true shows it only while the network is connected.
                    boolean isLoad = result != null ? result.booleanValue() : false;

                    if (!isLoad || (requireActivity != null && com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(requireActivity))) {
                        if (isLoad) {
                            LoadingDialog.controller.showWithMessage(requireActivity, false, "");
                        } else {
                            LoadingDialog.dismissLoading();
                        }
                    }

                    return;
                }
                case 10: {
                    SingleLiveEvent singleLiveEvent = (SingleLiveEvent) this.target;
                    CreditProfileResponse creditProfileResponse = (CreditProfileResponse) object;
                    // Each emitted profile, null included, is passed on to the target
                    // SingleLiveEvent.
                    Intrinsics.checkNotNullParameter(singleLiveEvent, "$profileLiveEvent");
                    singleLiveEvent.setValue(creditProfileResponse);
                    return;
                }
                default: { // 11
                    final BureauDashboardFragment dashboardFragment = (BureauDashboardFragment) this.target;
                    final Integer position = (Integer) object;
                    Objects.requireNonNull(dashboardFragment);
                    // This runs only for a non-null position while this fragment's bureauIndex
                    // matches the selected bureau, so fragments for other bureaus ignore the
                    // emission. After the factor click, evreRoViewModel is updated with null.
                    if (position != null && dashboardFragment.primaryViewModel.getSelectedBureauLiveData().getValue() != null
                            && dashboardFragment.primaryViewModel.getSelectedBureauLiveData().getValue().intValue() == dashboardFragment.bureauIndex) {
                        dashboardFragment.onFactorClick(position);
                        dashboardFragment.evreRoViewModel.update(null);
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. date parsing) without declaring them on onChanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type exists only so callers can write throw rethrow(t),
        // which ends the catch block in a throw statement.
        throw (T) thrown;
    }
}
