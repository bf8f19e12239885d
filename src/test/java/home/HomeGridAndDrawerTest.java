package home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.pb.module.home.view.adapter.HomeProductsAdapter;
import com.pb.module.home.view.model.HomeProduct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bureau.callbacks.MenuAdapter;
import app.home.view.ProductSpanSizeLookup;
import app.menu.HamburgerMenu;
import kotlin.Unit;
import navdrawer.NavDrawerItem;

import testsupport.Lists;

import static org.junit.Assert.assertEquals;

/** The home product grid and the drawer menu, through the app's own adapters. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridAndDrawerTest {

    /** The app starts Koin for every test; stop it so the next test's start is its first. */
    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void productGridShowsHeaderAndProductsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HomeProduct> tapped = new ArrayList<>();
        HomeProductsAdapter adapter = new HomeProductsAdapter(
                new HomeProductsAdapter.ProductClickListener(p -> { tapped.add(p); return Unit.INSTANCE; }));
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 4);
        grid.setSpanSizeLookup(new ProductSpanSizeLookup(adapter));
        list.setLayoutManager(grid);
        list.setAdapter(adapter);
        activity.setContentView(list);

        HomeProduct loan = new HomeProduct("PL", "Personal Loan", 0, 0, null, null, null, null, null, null, true, null);
        HomeProduct card = new HomeProduct("CC", "Credit Card", 0, 0, null, null, null, null, null, null, true, null);
        adapter.submitList(Arrays.asList(
                new HomeProductsAdapter.DashBoardHomeItem.Header("Loans and cards"),
                new HomeProductsAdapter.DashBoardHomeItem.HomeProductItem(loan),
                new HomeProductsAdapter.DashBoardHomeItem.HomeProductItem(card)));
        Lists.layOut(list, 4000);

        assertEquals(3, list.getChildCount());
        // The header spans the whole row of four, each product one cell.
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("Loans and cards", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Credit Card", ((TextView) list.getChildAt(2).findViewById(R.id.name)).getText().toString());

        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(card), tapped);
    }

    @Test
    public void drawerSectionTapReportsItsProductAndExpandableSectionOnlyOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        List<String> opened = new ArrayList<>();
        ArrayList<NavDrawerItem> items = HamburgerMenu.Builder.buildItems(activity, false, false);
        MenuAdapter adapter = new MenuAdapter(items, new MenuAdapter.MenuActionListener() {
            @Override public void onItemChecked(NavDrawerItem item, boolean isChecked) { }
            @Override public void onItemClick(int position, NavDrawerItem item) { opened.add(item.productName); }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        Lists.layOut(list, 4000);

        // Row 2 is "Home" (after the greeting header); the loans group is expandable.
        clickSection(list, 1);
        Lists.layOut(list, 4000);
        int loans = -1;
        for (int i = 0; i < items.size(); i++) if (items.get(i).isExpandable) { loans = i; break; }
        clickSection(list, loans);
        Lists.layOut(list, 4000);

        assertEquals(Arrays.asList("HOME"), opened);
        assertEquals(activity.getString(items.get(loans).title), MenuAdapter.sExpandedTitle);
    }

    private static void clickSection(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((MenuAdapter.SectionViewHolder) holder).container.performClick();
    }
}
