/*
 * Lists either category groups or the categories inside one group in a three-column grid, and
 * writes the user's pick into the host TransactionDetailActivity. Groups come from the local
 * database; when none are stored, a remote request is queued, and its success handler stores the
 * returned groups, reads them back and renders. In category mode, rows are read from the category
 * table for the stored group name. A tap reaches onViewIndex through the adapter, which updates
 * the host's fields and labels, moves the highlight and pops the back stack when it has entries.
 */
package transaction.entry;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.CategoryAdapter;
import app.database.CategoryDao;
import app.database.CategoryGroupDao;
import app.ui3.ViewIndexListener;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import app.remoteconfig.PrefsHelper;
import base.BaseFragment;
import base.DatabaseHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListFragment extends BaseFragment implements NetworkCallContext<Object> , ViewIndexListener {

    public String selectedName;
    public CategoryAdapter adapter;
    public ArrayList<CategoryGroupModel.Categories> categories;
    public ArrayList<CategoryGroupModel.CategoryGroups> categoryGroups;
    public CategoryGroupDao dbHelper;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Read once from the arguments; it decides both which list setViewData shows and which list
     * onViewIndex indexes.
     */
    public boolean isGroupMode;
    public String groupName;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) 
    {        
        LayoutInflater inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_category_list, container, false);
        // groupName filters the category query and is the highlighted key in group mode;
        // selectedName is the highlighted key in category mode.
        this.groupName = this.getArguments().getString(this.getString(R.string.bundleSelectedCategory));
        this.selectedName = this.getArguments().getString(this.getString(R.string.bundleCategoryGroup));
        this.isGroupMode = this.getArguments().getBoolean(this.getString(R.string.bundleIsGroupMode));
        this.dbHelper = new CategoryGroupDao(this.getActivity());
        // init relies on dbHelper and the argument fields set above, so it runs last.
        this.init(view);
        return view;
    }

    @Override
    public void init(View rootView) 
    {        
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        this.emptyView = (TextView)rootView.findViewById(R.id.emptyView);
        this.recyclerView.setHasFixedSize(true);
        // With three columns, the first three adapter positions that SpacingItemDecoration gives a
        // top margin make up the first row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.permission_dp_6);
        this.recyclerView.addItemDecoration(new CategoryListFragment.SpacingItemDecoration(spacing));
        // A null or empty result means nothing is stored locally, so the list is requested from
        // the server and rendered later from onSuccess.
        this.categoryGroups = this.dbHelper.getAllCategoryGroups();
        if(this.categoryGroups != null && this.categoryGroups.size() > 0) 
        {
            this.setViewData();
        } 
        else 
        {
            HashMap params = new HashMap();
            params.put("userId", PrefsHelper.getStringPref(this.getActivity(), "user_id"));
            // The user id comes from stored preferences; the reply is parsed as CategoryGroupModel
            // and delivered to this fragment's callbacks along with the request path.
            BaseNetworkRequest request = new BaseNetworkRequest(this.getActivity(), "/category.listCategories", this, (HashMap) null, getFlagMap(), params, CategoryGroupModel.class);
            BaseApplication.getApiClient().addToRequestQueue(request, "https://api.example/");
        }
    }

    @Override
    public void setViewData() {
        if(this.isGroupMode) {
            if(this.categoryGroups != null && this.categoryGroups.size() > 0) {
                // Group mode passes only groups and the flag true; category mode passes only
                // categories and false. selectedKey is the name the adapter uses to pick the
                // highlighted cell.
                this.adapter = new CategoryAdapter(this.categoryGroups, (ArrayList)null, this.getActivity(), true, this);
                this.adapter.selectedKey = this.groupName;
            }
        } else {
            this.emptyView.setText(this.getString(R.string.no_items));
            Cursor cursor = null;
            DatabaseHolder database = new CategoryDao(this.getActivity());
            // the group name is escaped so that names containing quotes stay valid SQL
            String query = "SELECT * FROM " + "category" + " WHERE " + "cat_group_name" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(this.groupName)) + " ";
            // String.valueOf turns a null group name into the text null, so the query then matches
            // only a group stored under that literal name.
            cursor = database.query(query);
            // Reset before reading so that an empty result leaves categories null instead of
            // keeping a list from an earlier call.
            this.categories = null;
            if(cursor != null && cursor.moveToFirst()) {
                this.categories = new ArrayList();

                do {
                    CategoryGroupModel.Categories category = new CategoryGroupModel.Categories();
                    category.setCategoryId(cursor.getString(cursor.getColumnIndex("cat_id")));
                    category.setCategoryName(cursor.getString(cursor.getColumnIndex("cat_name")));
                    category.setAssetPath(cursor.getString(cursor.getColumnIndex("asset_path")));
                    this.categories.add(category);
                } while (cursor.moveToNext());
            }

            // closeCursor is called even when the cursor is null or had no rows.
            database.closeCursor(cursor);
            // With no rows, no adapter is built and the field keeps its earlier value, which is
            // null on the first render.
            if(this.categories != null && this.categories.size() > 0) {
                this.adapter = new CategoryAdapter((ArrayList) null, this.categories, this.getActivity(), false, this);
                this.adapter.selectedKey = this.selectedName;
            }
        }
        // Reached on every path, so when no adapter was ever built the grid gets null and shows no
        // cells.
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onSuccess(Object response, String requestPath) {
        // Only the category list path is handled; replies for any other path are ignored.
        if(requestPath.equalsIgnoreCase("/category.listCategories")) {
            CategoryGroupModel model = (CategoryGroupModel)response;
            if(model != null && model.getCategoryGroups() != null && !model.getCategoryGroups().isEmpty()) {
                // Groups are saved first and then read back from the database, so the grid shows
                // the stored rows rather than the raw reply.
                this.dbHelper.insertGroups(model.getCategoryGroups());
                this.categoryGroups = this.dbHelper.getAllCategoryGroups();
                this.setViewData();
            } else {
                // A model without groups shows its own message; with no model at all, the generic
                // remote error text is used.
                com.google.android.material.snackbar.Snackbar.make(this.recyclerView, model != null ? model.getMessage() : this.getString(R.string.remote_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onResponseError(Object response, String requestPath) {
        // Both failure callbacks show the same generic message, anchored on the list.
        com.google.android.material.snackbar.Snackbar.make(this.recyclerView, this.getString(R.string.remote_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(Object response, String requestPath) {
        com.google.android.material.snackbar.Snackbar.make(this.recyclerView, this.getString(R.string.remote_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onViewIndex(View view, int position) {
        // Once the fragment is detached there is no activity, so taps that arrive then are
        // dropped.
        if(this.getActivity() != null) {
            if(this.isGroupMode) {
                // position indexes the same list that was given to the adapter: categoryGroups
                // here and categories in the other branch.
                CategoryGroupModel.CategoryGroups group = this.categoryGroups.get(position);
                TransactionDetailActivity activity = (TransactionDetailActivity)this.getActivity();
                String groupId = group.getCategoryGroupId();
                String name = group.getCategoryGroupName();
                activity.categoryGroupId = groupId;
                activity.categoryGroupName = name;
                // A category name that is already set is kept, and only an empty one takes the
                // group name; the category label is then cleared.
                activity.categoryName = TextUtils.isEmpty(activity.categoryName)?name:activity.categoryName;
                activity.categoryGroupView.setText(name);
                activity.categoryView.setText("");
                this.adapter.selectedKey = group.getCategoryGroupName();
                this.adapter.notifyDataSetChanged();
            } else {
                CategoryGroupModel.Categories category = this.categories.get(position);
                TransactionDetailActivity activity = (TransactionDetailActivity)this.getActivity();
                String name = category.getCategoryName();
                String id = category.getCategoryId();
                activity.categoryId = id;
                activity.categoryView.setText(name);
                // An empty category name falls back to the group name, so categoryName ends up
                // empty only if both are empty.
                activity.categoryName = TextUtils.isEmpty(name)?activity.categoryGroupName:name;
                this.adapter.selectedKey = category.getCategoryName();
                this.adapter.notifyDataSetChanged();
            }

            // Popping only when the back stack has entries closes this picker after a choice; with
            // an empty stack, the fragment stays on screen.
            if(this.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                this.getActivity().getSupportFragmentManager().popBackStack();
            }

        }
    }

    /**
     * An inner, non-static class, so each decoration holds a reference to the fragment instance
     * that created it.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing = 0;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Left, right and bottom always get the spacing. Top gets it only when parent.getChildAdapterPosition(view)
            // is 0, 1 or 2. For other views the gap above comes only from the previous view's bottom.
            // With spacing 6 px that gap is 6 px, not 12.
            outRect.left = this.spacing;
            outRect.right = this.spacing;
            outRect.bottom = this.spacing;
            if(parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2) {
                outRect.top = this.spacing;
            } else {
                outRect.top = 0;
            }

        }
    }
}
