package loans;

import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.FragmentTabHost;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.ifsclocator.ui.activities.BranchFinderActivity;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

import app.autocomplete.SuggestionAutoComplete;
import bank.branch.BankLocatorFragment;
import bank.branch.BankTabsFragment;
import bank.branch.BranchLocatorFragment;
import standin.StandInServer;
import testsupport.StandInBackend;
import home.AppHome;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The IFSC/MICR branch finder from the home drawer's "IFSC FINDER" item (BranchFinderActivity ->
 * BankTabsFragment, second tab BankLocatorFragment) against the stand-in backend: a code is looked
 * up and the branch shown.
 * Robolectric's own ShadowTabHost keeps tabs in a list and never builds the TabWidget's indicators
 * (its getTabWidget looks in the activity only), so the platform TabHost runs here instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BranchFinderTest.PlatformTabHost.class, BranchFinderTest.PlatformTabSpec.class})
public class BranchFinderTest {

    /** No @Implementation: every TabHost method runs the platform code. */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends ShadowViewGroup {
    }

    /** Robolectric's ShadowTabSpec keeps the indicator label to itself: the platform TabSpec runs instead. */
    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    @Rule
    public final StandInBackend backend = new StandInBackend();

    private static final String SERVICE = "/slim_services/service.php/";
    private static final String BRANCH = "{\"branch_detail\":[{\"Branch\":{\"branchId\":\"1234\",\"branchName\":\"Fort\","
            + "\"bankId\":\"7\",\"bankName\":\"Example Bank\",\"cityid\":\"3\",\"cityName\":\"Mumbai\","
            + "\"branchAddress\":\"1 Main Road\",\"MICRCODE\":\"400002001\",\"IFSC\":\"EXMP0001234\","
            + "\"stateName\":\"Maharashtra\"}}]}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = backend.server;
        server.answer(SERVICE + "getBankListByBranchLocator", "{\"bankList\":[{\"bankId\":\"7\",\"bankName\":\"Example Bank\"}]}");
    }

    private BankLocatorFragment openCodeTab() throws Exception {
        BranchFinderActivity activity = AppHome.launch(
                AppHome.drawerItem(AppHome.open(), "IFSC FINDER"), BranchFinderActivity.class);
        BankTabsFragment tabs = (BankTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("ifscfinder");
        FragmentTabHost tabHost = tabs.tabHost;
        tabHost.setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        return (BankLocatorFragment) tabs.getChildFragmentManager().findFragmentByTag(activity.getString(R.string.bank_tabs_text_5));
    }

    /** The code tab, once the branch the service answers for this IFSC is shown in its popup. */
    private BankLocatorFragment branchShownFor(String ifsc) throws Exception {
        server.answer(SERVICE + "getBankLocatorByIFSCcode", BRANCH);
        BankLocatorFragment codes = openCodeTab();
        codes.ifscInput.setText(ifsc);
        ((Button) codes.getView().findViewById(R.id.bank_locator_button)).performClick();
        until(() -> codes.branchPopup.popupWindow != null && codes.branchPopup.popupWindow.isShowing());
        return codes;
    }

    @Test
    public void anIfscCodeIsLookedUpAndTheBranchShown() throws Exception {
        BankLocatorFragment codes = branchShownFor("EXMP0001234");

        assertTrue(server.requestsTo(SERVICE + "getBankLocatorByIFSCcode").get(0).query.contains("EXMP0001234"));
        assertEquals("Example Bank", codes.branchPopup.titleView.getText().toString());
        assertEquals("EXMP0001234", codes.branchPopup.branchView.getText().toString());
        assertEquals("400002001", codes.branchPopup.addressView.getText().toString());
        assertEquals("Fort", codes.branchPopup.ifscView.getText().toString());
        assertNotNull("the popup's close button shows a cross", codes.branchPopup.closeButton.getDrawable());

        // Back closes the branch popup and keeps the finder open.
        codes.requireActivity().onBackPressed();
        assertFalse(codes.branchPopup.popupWindow.isShowing());
        assertFalse(codes.requireActivity().isFinishing());
    }

    @Test
    public void anIfscWhoseBranchPartHasLettersIsLookedUp() throws Exception {
        branchShownFor("EXMP0ABC123");
        assertTrue(server.requestsTo(SERVICE + "getBankLocatorByIFSCcode").get(0).query.contains("EXMP0ABC123"));
    }

    /**
     * A tap on the picker's first suggestion, named so: the box shows the name (as the drop-down's
     * completion writes it) and the picker's row listener hears of the row.
     */
    private static void pick(SuggestionAutoComplete<?> picker, String name) throws InterruptedException {
        until(() -> picker.input.getAdapter() != null && picker.input.isEnabled());
        ListView rows = new ListView(picker.input.getContext());
        rows.setAdapter(picker.input.getAdapter());
        picker.input.setText(name, false);
        picker.input.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aBranchPickedByBankStateAndCityIsShownAndItsPopupCloses() throws Exception {
        BranchFinderActivity activity = AppHome.launch(
                AppHome.drawerItem(AppHome.open(), "IFSC FINDER"), BranchFinderActivity.class);
        BankTabsFragment tabs = (BankTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("ifscfinder");
        BranchLocatorFragment branches = (BranchLocatorFragment) tabs.getChildFragmentManager().getFragments().get(0);

        server.answer(SERVICE + "getBankLocator", "{\"branch_detail\":[{\"State\":{\"stateId\":\"2\",\"stateName\":\"Maharashtra\"}}]}");
        pick(branches.bankPicker, "Example Bank");
        assertEquals("the picked bank is kept", "7", branches.selectedBank);
        until(() -> !server.requestsTo(SERVICE + "getBankLocator").isEmpty(), "the bank's states are asked for");
        until(() -> branches.statePicker.input.getAdapter() != null, "the states fill the state picker");
        server.answer(SERVICE + "getBankLocator", "{\"branch_detail\":[{\"City\":{\"cityid\":\"3\",\"cityName\":\"Mumbai\"}}]}");
        pick(branches.statePicker, "Maharashtra");
        until(() -> branches.cityPicker.input.getAdapter() != null);
        server.answer(SERVICE + "getBankLocator", "{\"branch_detail\":[{\"Branch\":{\"branchId\":\"1234\",\"branchName\":\"Fort\"}}]}");
        pick(branches.cityPicker, "Mumbai");
        until(() -> branches.branchPicker.input.getAdapter() != null);
        pick(branches.branchPicker, "Fort");
        server.answer(SERVICE + "getBankLocator", "{\"branch_detail\":[{\"Branch\":{\"branchId\":\"1234\",\"branchName\":\"Fort\","
                + "\"branchAddress\":\"1 Main Road\",\"bankName\":\"Example Bank\",\"branchIFSC\":\"EXMP0001234\","
                + "\"branchMICR\":\"400002001\",\"branchSTATE\":\"Maharashtra\",\"branchCITY\":\"Mumbai\"}}]}");
        branches.searchButton.performClick();
        until(() -> branches.popupHolder.popupWindow != null && branches.popupHolder.popupWindow.isShowing());

        // The last request names the bank, state, city and branch picked.
        String query = server.requestsTo(SERVICE + "getBankLocator").get(3).query;
        assertTrue(query, query.contains("=7") && query.contains("=2") && query.contains("=3") && query.contains("=1234"));
        assertEquals("Example Bank", branches.popupHolder.bankNameText.getText().toString());
        assertEquals("Maharashtra", branches.popupHolder.stateText.getText().toString());
        assertEquals("Mumbai", branches.popupHolder.cityText.getText().toString());
        assertEquals("Fort", branches.popupHolder.branchNameText.getText().toString());
        assertEquals("EXMP0001234", branches.popupHolder.ifscText.getText().toString());
        assertEquals("400002001", branches.popupHolder.micrText.getText().toString());
        assertEquals("1 Main Road", branches.popupHolder.addressText.getText().toString());

        // Its close shows a cross; a tap closes the popup and clears the pickers for a new search.
        assertNotNull("the popup's close button shows a cross", branches.popupHolder.closeButton.getDrawable());
        branches.popupHolder.closeButton.performClick();
        assertFalse(branches.popupHolder.popupWindow.isShowing());
        assertEquals("", branches.bankPicker.input.getText().toString());
        assertFalse(branches.statePicker.input.isEnabled());
    }

    @Test
    public void anIfscNotOfFourLettersAndSevenDigitsIsNotSentAndAMicrCodeIsUsedInstead() throws Exception {
        server.answer(SERVICE + "getBankLocatorByMICRcode", BRANCH);
        BankLocatorFragment codes = openCodeTab();
        Button search = codes.getView().findViewById(R.id.bank_locator_button);

        codes.ifscInput.setText("EXM00012345");
        search.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.requestsTo(SERVICE + "getBankLocatorByIFSCcode").isEmpty());

        codes.ifscInput.setText("EXM00012345");
        codes.micrInput.setText("400002001");
        search.performClick();
        until(() -> codes.branchPopup.popupWindow != null && codes.branchPopup.popupWindow.isShowing());
        assertTrue(server.requestsTo(SERVICE + "getBankLocatorByIFSCcode").isEmpty());
        assertTrue(server.requestsTo(SERVICE + "getBankLocatorByMICRcode").get(0).query.contains("400002001"));
        assertEquals("Mumbai", codes.branchPopup.accountView.getText().toString());
    }
}
