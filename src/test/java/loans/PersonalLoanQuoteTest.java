package loans;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.paisabazar.calculator.ui.activity.EmiCalculatorActivity;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;
import com.google.gson.Gson;
import com.melveTix.modules.bureau.OffersClickManager;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.module.home.view.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.autocomplete.LoanSliderPopup;
import app.emi.EmiCalculatorFragment;
import app.loan.offers.LoanItemHolder;
import app.loan.offers.MultipleOfferAdapter;
import app.loan.offers.OfferListAdapter;
import app.personalloan.quote.BankOffersDialog;
import app.personalloan.quote.LoanQuoteFragment;
import app.personalloan.quote.PersonalLoanFormFragment;
import app.personalloan.quote.PersonalLoanDetailFragment;
import app.personalloan.quote.PersonalLoanQuoteFragment;
import app.personalloan.quote.QuoteSortDialog;
import app.webview.CardApplyWebFragment;
import com.calralia.paisabazar.R;
import app.session.prefs.UserPrefs;
import standin.StandInServer;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static testsupport.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal-loan quote journey (PersonalLoanQuote): from the home drawer's calculator its form
 * opens with its pickers; from a bureau PL offer its quotes list shows the banks, and applying to
 * one sends the apply request to the stand-in and opens the bank's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalLoanQuoteTest {

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String SLIM = "/slim_services/service.php/";

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void fromTheCalculatorTheQuoteFormOpensWithItsPickersFilled() throws Exception {
        HomeActivity home = AppHome.open();
        // Kept through this app's context: the UserPrefs object keeps the context of the first app it saw.
        UserPrefs.putString(home, "user_mobile", "9876500001");

        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        EmiCalculatorFragment emi = fragment(calculator, EmiCalculatorFragment.class);
        emi.calculateButton.performClick();
        Intent next = shadowOf(calculator).getNextStartedActivity();
        assertEquals(PersonalLoanQuote.class.getName(), next.getComponent().getClassName());

        // the image banner remote config turns on shows above the form
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("show_banner_on_pl", "true");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        PersonalLoanQuote quote;
        try {
            quote = AppHome.launch(next, PersonalLoanQuote.class);
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setValue("show_banner_on_pl", "false");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
        PersonalLoanFormFragment form = (PersonalLoanFormFragment) quote.getSupportFragmentManager()
                .findFragmentByTag(PersonalLoanFormFragment.class.getSimpleName());
        assertNotNull("the form is shown", form);
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.image_ad_layout).getVisibility());
        assertTrue(form.isAdded() && form.getView() != null);
        // The calculator's tenure (36 months, sent in years) is the tenure the form will ask quotes for.
        assertEquals("3", form.loanTenure);
        // The salary-bank picker lists its hint first, then the banks of the bundled list.
        assertEquals(7, form.salaryBankSpinner.spinner.getAdapter().getCount());
        assertEquals("Example Bank", form.bankList.get(1).bankName);
        // No employment type chosen yet: the turnover row stays hidden.
        assertEquals(View.GONE, form.turnoverLayout.getVisibility());
        // The kept mobile number asks the stand-in for the customer's details.
        until(() -> !backend.server.requestsTo(SLIM + "customerDetails").isEmpty());
        StandInServer.Recorded details = backend.server.requestsTo(SLIM + "customerDetails").get(0);
        assertTrue(details.query, details.query.contains("phone=9876500001"));
    }

    /**
     * The filled form (salaried) asks the stand-in for quotes under the lead's session and source,
     * which the activity reads from BaseActivity.getLeadParams, and the answer opens the details step;
     * the sent details step opens the quotes list.
     */
    @Test
    public void theFilledFormAsksForQuotesAndTheAnswerOpensTheDetailsStep() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\",\"quote_id\":\"Q5\",\"quote_details\":[]}");
        PersonalLoanFormFragment form = salariedFormOfAKeptCustomer("30000");
        PersonalLoanQuote quote = (PersonalLoanQuote) form.requireActivity();
        assertEquals("Submit", form.submitButton.getText().toString()); // its layout's word, code sets none
        tapContractOk(form);
        form.submitButton.performClick();

        until(() -> quote.getSupportFragmentManager().findFragmentByTag(PersonalLoanDetailFragment.class.getSimpleName()) != null);
        String sent = backend.server.posted(SLIM + "getQuoteDetails").get(0);
        for (String field : new String[]{"utm_source=app_android", "employment_type_id=1", "monthly_income=30000",
                "salary_bank_id=7", "city_id=551", "loan_requested_amount=1000000", "loan_requested_tenure=3"}) {
            assertTrue(sent, sent.contains(field));
        }
        assertEquals("LD5", quote.leadId);
        PersonalLoanDetailFragment details = fragment(quote, PersonalLoanDetailFragment.class);
        assertEquals(View.VISIBLE, details.employeeSection.getVisibility());

        // The details step (its experience, residence and purpose lists from exp_n_res_type.json);
        // an answer without quote details opens the quotes list.
        details.companyNameField.input.setText("Acme Steel");
        details.workExperienceSpinner.setSelection(2);
        details.totalExperienceSpinner.setSelection(3);
        details.residenceSpinner.setSelection(1);
        details.bankSpinner.spinner.setSelection(1);
        submitDetails(details);
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(PersonalLoanQuoteFragment.class.getSimpleName()) != null);
        String step2 = backend.server.posted(SLIM + "getQuoteDetails").get(1);
        for (String field : new String[]{"pl_step=2", "current_work_experience=2", "total_work_experience=3", "current_emi=5000"}) {
            assertTrue(step2, step2.contains(field));
        }
        PersonalLoanQuoteFragment quotes = fragment(quote, PersonalLoanQuoteFragment.class);
        assertEquals(2, quotes.personalLoanRequest.pl_step);
        assertEquals(null, quotes.quotes);
    }

    /** A small EMI asks whether a loan is running: the "Yes" tapped there goes with the details. */
    @Test
    public void theLoanQuestionAnsweredUnderASmallEmiGoesWithTheDetails() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\",\"quote_id\":\"Q5\",\"quote_details\":[]}");
        PersonalLoanFormFragment form = salariedFormOfAKeptCustomer("30000");
        PersonalLoanQuote quote = (PersonalLoanQuote) form.requireActivity();
        tapContractOk(form);
        form.submitButton.performClick();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(PersonalLoanDetailFragment.class.getSimpleName()) != null);
        PersonalLoanDetailFragment details = fragment(quote, PersonalLoanDetailFragment.class);
        details.companyNameField.input.setText("Acme Steel");
        details.workExperienceSpinner.setSelection(2);
        details.totalExperienceSpinner.setSelection(3);
        details.residenceSpinner.setSelection(1);
        details.bankSpinner.spinner.setSelection(1);
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\"}");
        details.datePicker.dobView.setText("15-06-1990");
        details.purposeSpinner.setSelection(1);
        details.loanEmiInput.setText("500");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(details.hasLoanToggle.yesButton);
        details.getView().findViewById(R.id.btn_submit).performClick();
        until(() -> backend.server.posted(SLIM + "getQuoteDetails").size() == 2, "the details sent");
        String step2 = backend.server.posted(SLIM + "getQuoteDetails").get(1);
        assertTrue(step2, step2.contains("current_emi=500") && step2.contains("has_previous_loan=1"));
    }

    /** The consent contract under the form (a with-OK contract: its OK card, no checkbox) accepted with its OK. */
    private void tapContractOk(PersonalLoanFormFragment form) throws Exception {
        com.pb.core.base.fragments.PuckarContractFragment contract = (com.pb.core.base.fragments.PuckarContractFragment)
                form.getChildFragmentManager().findFragmentById(R.id.contract_wrapper);
        until(() -> ((bills.databinding.ContractBinding) contract.binding).okButton.isShown(), "the contract's OK");
        tap(((bills.databinding.ContractBinding) contract.binding).okButton);
        until(() -> !backend.server.requestsTo("/MSP/api/v1/puckar/userconsent").isEmpty(), "the consent sent");
    }

    /** formOfAKeptCustomer's form filled for a salaried employee of Acme Steel in Delhi (salary bank: the list's second entry), with the given monthly income. */
    private PersonalLoanFormFragment salariedFormOfAKeptCustomer(String monthlyIncome) throws Exception {
        PersonalLoanFormFragment form = fragment(formOfAKeptCustomer(), PersonalLoanFormFragment.class);
        form.employmentHintField.spinner.setSelection(1);
        form.incomeInput.incomeView.setText(monthlyIncome);
        form.companyNameField.input.setText("Acme Steel");
        form.salaryBankSpinner.setSelection(1);
        form.cityField.input.setText("Delhi");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return form;
    }

    /** The PL form opened from the drawer's calculator, for a customer whose name, e-mail, PAN and pin code are kept. */
    private PersonalLoanQuote formOfAKeptCustomer() throws Exception {
        // the consent contract the form shows under its fields
        backend.server.answer("/MSP/api/v1/puckar/check", "{\"status\":true,\"response\":{\"status\":true,\"response\":{\"contractData\":"
                + "{\"contractText\":\"I agree to be contacted about my loan.\",\"mobileConfig\":\"{\\\"keywords\\\":{},\\\"break_at\\\":\\\"1\\\"}\"}}}}");
        HomeActivity home = AppHome.open();
        UserPrefs.setUserName(home, "Asha Rao");
        UserPrefs.setUserEmail(home, "asha@example.com");
        UserPrefs.setUserPanCard(home, "ABCDE1234F");
        for (String[] kept : new String[][]{{"city_pin", "110001"}, {"cityName", "Delhi"}, {"property_city_id", "551"}, {"state_id", "10"}}) {
            UserPrefs.putString(home, kept[0], kept[1]);
        }
        EmiCalculatorActivity calculator = AppHome.launch(AppHome.drawerItem(home, "CALCULATOR"), EmiCalculatorActivity.class);
        fragment(calculator, EmiCalculatorFragment.class).calculateButton.performClick();
        return AppHome.launch(shadowOf(calculator).getNextStartedActivity(), PersonalLoanQuote.class);
    }

    /** The details step's birth date, purpose and EMI filled and sent; the answer holds no quote details. */
    private void submitDetails(PersonalLoanDetailFragment details) {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\"}");
        details.datePicker.dobView.setText("15-06-1990");
        details.purposeSpinner.setSelection(1);
        details.loanEmiInput.setText("5000");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        details.getView().findViewById(R.id.btn_submit).performClick();
    }

    /**
     * A self-employed professional's form and details, the details answered without quote details:
     * the bank list (LoanQuoteFragment) opens with the filter action in the bar.
     */
    @Test
    public void aProfessionalsDetailsWithoutQuotesOpenTheBankListWithItsFilterAction() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\",\"quote_id\":\"Q5\",\"quote_details\":[]}");
        PersonalLoanQuote quote = formOfAKeptCustomer();
        PersonalLoanFormFragment form = fragment(quote, PersonalLoanFormFragment.class);
        form.employmentHintField.spinner.setSelection(3); // Self Employed Professional
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        form.professionSpinner.setSelection(2); // Chartered Accountant, after the list's prompt
        form.professionYearSpinner.setSelection(1); // Less than 1 year, after the list's prompt
        form.incomeInput.incomeView.setText("3000000");
        form.cityField.input.setText("Delhi");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("the years in profession kept", 1, app.session.prefs.UserPrefs.getInt(quote, "profession_year"));
        tapContractOk(form);
        form.submitButton.performClick();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(PersonalLoanDetailFragment.class.getSimpleName()) != null);

        PersonalLoanDetailFragment details = fragment(quote, PersonalLoanDetailFragment.class);
        details.bankSpinner.spinner.setSelection(1);
        details.residencyTypeSpinner.spinner.setSelection(1);
        submitDetails(details);
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(LoanQuoteFragment.class.getSimpleName()) != null);
        String step2 = backend.server.posted(SLIM + "getQuoteDetails").get(1);
        assertTrue(step2, step2.contains("pl_step=2") && step2.contains("employment_type_id=2"));
        // 30,00,000 a year is 2,50,000 a month, above the 50,000 of a prime professional: the prime tenure (4)
        assertTrue(step2, step2.contains("monthly_income=250000") && step2.contains("loan_requested_tenure=4"));
        // The bar's menu is built on the next frame: its filter action is the fragment's button.
        LoanQuoteFragment quotes = fragment(quote, LoanQuoteFragment.class);
        until(() -> quotes.filterButton != null);
        assertTrue(quotes.filterButton.hasOnClickListeners());
    }

    /** A business owner's turnover band goes with the quote request as an amount (getTurnoverLabel), and the details step opens for it. */
    @Test
    public void aBusinessOwnersTurnoverGoesAsAnAmountAndTheDetailsStepOpens() throws Exception {
        backend.server.answer(SLIM + "getQuoteDetails", "{\"lead_id\":\"LD5\",\"quote_id\":\"Q5\",\"quote_details\":[]}");
        PersonalLoanQuote quote = formOfAKeptCustomer();
        PersonalLoanFormFragment form = fragment(quote, PersonalLoanFormFragment.class);
        form.employmentHintField.spinner.setSelection(2); // Self Employed Business
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        form.turnoverSpinner.setSelection(2); // 50 Lakh to 1 Crore: the bank is asked for
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        form.salaryBankSpinner.setSelection(1);
        form.incomeInput.incomeView.setText("3000000");
        form.cityField.input.setText("Delhi");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tapContractOk(form);
        form.submitButton.performClick();
        until(() -> quote.getSupportFragmentManager().findFragmentByTag(PersonalLoanDetailFragment.class.getSimpleName()) != null);
        String sent = backend.server.posted(SLIM + "getQuoteDetails").get(0);
        assertTrue(sent, sent.contains("employment_type_id=3") && sent.contains("turnover=10000000") && sent.contains("salary_bank_id=7"));
        assertEquals(View.VISIBLE, fragment(quote, PersonalLoanDetailFragment.class).professionSection.getVisibility());
    }

    /**
     * A lead (salaried, 20,000 a month) whose kept pin code and city fill the details: a pin code
     * edited short no longer matches the kept city, so the form stops on it and asks for no quotes.
     */
    @Test
    public void aLeadsPinCodeEditedShortIsRefusedAndNoQuotesAreAsked() throws Exception {
        PersonalLoanFormFragment form = salariedFormOfAKeptCustomer("20000");
        PersonalLoanQuote quote = (PersonalLoanQuote) form.requireActivity();
        app.fragments.PersonalDetailsFragment details = (app.fragments.PersonalDetailsFragment) form.getChildFragmentManager()
                .findFragmentByTag(app.fragments.PersonalDetailsFragment.class.getSimpleName());
        assertEquals("110001", details.pinInput.getText().toString());
        details.dobView.setText("15-06-1990");
        details.pinInput.setText("11000");
        tapContractOk(form);
        form.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(quote.getString(R.string.validation_error_invalid_pincode), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.requestsTo(SLIM + "getQuoteDetails").isEmpty());
    }

    /** A bureau offer's quotes sorted by interest rate, then by EMI: compared as numbers, the lowest comes first. */
    @Test
    public void aBureauOffersQuotesSortByInterestRateAndByEmi() throws Exception {
        PersonalLoanQuote quote = quotesOfABureauOffer("Other Bank", "1");
        PersonalLoanQuoteFragment quotes = fragment(quote, PersonalLoanQuoteFragment.class);
        sortDialog(quotes).interestRateOption.performClick();
        OfferListAdapter list = (OfferListAdapter) quotes.quotesRecycler.getAdapter();
        assertEquals(2, list.sliderLinkMode);
        // 9.5% before 10.5%
        assertEquals("Other Bank", list.offerGroups.get(0).get(0).getBankName());
        assertEquals("Example Bank", list.offerGroups.get(1).get(0).getBankName());
        // 6,500 a month before 10,550
        sortDialog(quotes).emiOption.performClick();
        assertEquals("Example Bank", list.offerGroups.get(0).get(0).getBankName());
    }

    /** The sort sheet the quotes list's sort button opens. */
    private static QuoteSortDialog sortDialog(PersonalLoanQuoteFragment quotes) {
        tap(quotes.sortButton);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        QuoteSortDialog sort = null;
        for (Fragment f : quotes.getChildFragmentManager().getFragments()) {
            if (f instanceof QuoteSortDialog) sort = (QuoteSortDialog) f;
        }
        return sort;
    }

    /**
     * The filter button opens the amount and tenure popup set from the offer's slider; Done hands the
     * moved amount to the list, which refuses an amount of 0, and closes the popup.
     */
    @Test
    public void theFilterButtonShowsTheAmountAndTenurePopup() throws Exception {
        PersonalLoanQuote quote = quotesOfABureauOffer("Other Bank", "1", "0");
        PersonalLoanQuoteFragment quotes = fragment(quote, PersonalLoanQuoteFragment.class);
        tap(quotes.filterButton);
        LoanSliderPopup filter = quotes.filterView;
        assertTrue(filter.popup.isShowing());
        // 200000 of 0..500000 in steps of 10,000 (in lakhs), 36 of 12..60 months (in years).
        assertEquals("2.0", filter.loanAmountText.getText().toString());
        assertEquals("5.0 Lakhs", filter.totalAmountText.getText().toString());
        assertEquals("3", filter.tenureYearsText.getText().toString());
        // The customer moves the amount bar to its start with the arrow key.
        android.view.KeyEvent left = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_LEFT);
        for (int i = 0; i < 10; i++) filter.amountSeek.onKeyDown(left.getKeyCode(), left);
        assertEquals("0.0", filter.loanAmountText.getText().toString());
        filter.popup.getContentView().findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter a valid Amount", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!filter.popup.isShowing());
        assertEquals(String.format(quote.getString(R.string.title_personal_loan_quote_count), quotes.quoteCount),
                String.valueOf(quote.getSupportActionBar().getTitle()));
    }

    /** A bureau PL offer (two quotes, the second of the bank given) opened from home: its quotes list. */
    private static PersonalLoanQuote quotesOfABureauOffer(String secondBank, String employmentType) throws Exception {
        return quotesOfABureauOffer(secondBank, employmentType, "50000");
    }

    /** As above, the offer's slider starting at the amount given. */
    private static PersonalLoanQuote quotesOfABureauOffer(String secondBank, String employmentType, String minAmount) throws Exception {
        HomeActivity home = AppHome.open();
        UserPrefs.setCustomerProfile(home, "{\"employmentTypeId\":\"" + employmentType + "\"}");
        QuoteDetailModel offer = new Gson().fromJson("{\"leadId\":\"LD42\",\"sliderDetail\":{"
                + "\"SliderMinimumLoanAmount\":\"" + minAmount + "\",\"SliderMaximumLoanAmount\":\"500000\",\"SliderSelectedLoanAmount\":\"200000\","
                + "\"SliderMinimumLoanTenure\":\"12\",\"SliderMaximumLoanTenure\":\"60\",\"SliderSelectedLoanTenure\":\"36\"},"
                + "\"quoteList\":[{\"Id\":\"q1\",\"BankId\":\"7\",\"BankName\":\"Example Bank\",\"BankDisplayName\":\"Example Bank\","
                + "\"InterestRate\":\"10.5\",\"Emi\":\"6500\",\"ProcessingFeesAmount\":\"999\",\"MaximumLoanAmount\":\"500000\"},"
                + "{\"Id\":\"q2\",\"BankId\":\"9\",\"BankName\":\"" + secondBank + "\",\"BankDisplayName\":\"Other Bank\","
                + "\"InterestRate\":\"9.5\",\"Emi\":\"10550\",\"ProcessingFeesAmount\":\"0\",\"MaximumLoanAmount\":\"300000\"}]}",
                QuoteDetailModel.class);
        SubProductModel product = new Gson().fromJson("{\"productType\":\"PL\"}", SubProductModel.class);
        new OffersClickManager(home, "PL", "bureau").navigateToOffer(home, "PL", product, offer);
        return AppHome.launch(shadowOf(home).getNextStartedActivity(), PersonalLoanQuote.class);
    }

    @Test
    public void aPersonalLoanOfferListsItsBanksAndApplyingOpensTheBanksPage() throws Exception {
        StandInServer server = backend.server;
        server.answer(SLIM + "applyQuoteDetails",
                "{\"thirdPartyRedirection\":true,\"redirectUrlV2\":\"https://bank.example/apply/7\"}");
        PersonalLoanQuote quote = quotesOfABureauOffer("Other Bank", "1");
        PersonalLoanQuoteFragment quotes = fragment(quote, PersonalLoanQuoteFragment.class);
        assertNotNull(quotes.quotesRecycler.getAdapter());
        // The two banks' quotes, after the list's placeholder entry.
        assertEquals(3, quotes.quotes.size());
        LoanBaseModel first = quotes.quotes.get(1);
        assertEquals("Example Bank", first.getBankName());

        quotes.onModelLoaded(first);
        until(() -> shadowOf(quote).peekNextStartedActivity() != null);
        assertTrue(server.requestsTo(SLIM + "applyQuoteDetails").size() == 1);
        String apply = server.posted(SLIM + "applyQuoteDetails").get(0);
        assertTrue(apply, apply.contains("host_id=5") && !apply.contains("apply_bank_id=null"));
        Intent bankPage = shadowOf(quote).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), bankPage.getComponent().getClassName());
        assertTrue(bankPage.getStringExtra("URL"), bankPage.getStringExtra("URL").startsWith("https://bank.example/apply/7"));
    }

    /** A self-employed customer's offer lists its banks (LoanQuoteFragment); applying names the PL host and the bank. */
    @Test
    public void aSelfEmployedCustomersOfferListsItsBanksAndApplyingSendsTheBank() throws Exception {
        backend.server.answer(SLIM + "applyQuoteDetails",
                "{\"thirdPartyRedirection\":true,\"redirectUrlV2\":\"https://bank.example/apply/9\"}");
        PersonalLoanQuote quote = quotesOfABureauOffer("Other Bank", "2");
        LoanQuoteFragment quotes = fragment(quote, LoanQuoteFragment.class);
        assertEquals("2 " + quote.getString(R.string.loan_quotes_found), quotes.countText.getText().toString());
        ((LoanItemHolder) row(quotes.recyclerView, 1)).views.applyButton.performClick();
        until(() -> shadowOf(quote).peekNextStartedActivity() != null);
        String apply = backend.server.posted(SLIM + "applyQuoteDetails").get(0);
        assertTrue(apply, apply.contains("host_id=5") && apply.contains("lead_id=LD42") && !apply.contains("apply_bank_id=null"));
        assertTrue(shadowOf(quote).getNextStartedActivity().getStringExtra("URL").startsWith("https://bank.example/apply/9"));
    }

    /** A bank without a third-party page: its apply page loads in the app's web page (CardApplyWebFragment). */
    @Test
    public void applyingToABankWithoutAThirdPartyPageLoadsItInTheApp() throws Exception {
        backend.server.answer(SLIM + "applyQuoteDetails", "{\"thirdPartyRedirection\":false,"
                + "\"redirectUrlV2\":\"https://bank.example/apply/8?x=1\",\"redirect_url\":\"/apply/8\"}");
        PersonalLoanQuote quote = quotesOfABureauOffer("Other Bank", "1");
        PersonalLoanQuoteFragment quotes = fragment(quote, PersonalLoanQuoteFragment.class);
        quotes.onModelLoaded(quotes.quotes.get(1));
        until(() -> quote.getSupportFragmentManager().findFragmentByTag("profile_fragment") != null);
        android.webkit.WebView page = fragment(quote, CardApplyWebFragment.class).getView().findViewById(R.id.WebView1);
        assertEquals("https://bank.example/apply/8?x=1&applyFromMobile=1&enableDocUpload=1&utm_source=app_android&from_app=true",
                shadowOf(page).getLastLoadedUrl());
    }

    /** A bank with two quotes: its row's button opens the bank's offers, and the one picked there is applied to. */
    @Test
    public void aBankWithTwoOffersShowsThemAndThePickedOneIsAppliedTo() throws Exception {
        backend.server.answer(SLIM + "applyQuoteDetails",
                "{\"thirdPartyRedirection\":true,\"redirectUrlV2\":\"https://bank.example/apply/7\"}");
        PersonalLoanQuote quote = quotesOfABureauOffer("Example Bank", "1");
        // The bank's row follows the slider header, which shows the picked amount in lakhs.
        assertEquals("2.0 Lakhs", ((OfferListAdapter.SliderHeaderHolder) row(fragment(quote, PersonalLoanQuoteFragment.class).quotesRecycler, 0))
                .selectedAmountView.getText().toString());
        ((OfferListAdapter.OfferItemHolder) row(fragment(quote, PersonalLoanQuoteFragment.class).quotesRecycler, 1))
                .actionButton.performClick();

        BankOffersDialog offers = (BankOffersDialog) ShadowDialog.getLatestDialog();
        MultipleOfferAdapter.MultipleOfferHolder second = (MultipleOfferAdapter.MultipleOfferHolder) row(offers.offersList, 1);
        assertEquals("9.5%", second.rateView.getText().toString());
        assertTrue(backend.server.requestsTo(SLIM + "applyQuoteDetails").isEmpty());
        second.detailsButton.performClick();
        until(() -> shadowOf(quote).peekNextStartedActivity() != null);
        assertEquals(1, backend.server.requestsTo(SLIM + "applyQuoteDetails").size());
        assertTrue(!offers.isShowing());
    }

    /** The row a list's adapter builds for a position. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
