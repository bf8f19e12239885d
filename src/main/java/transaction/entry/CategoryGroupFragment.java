/*
 * Shows every category group from the local database in a grid, marks the one named in the
 * arguments as checked, and on a tap moves the check, tells the host TransactionActivity which
 * index was chosen and advances it to the next page. selectedIndex links the two steps by
 * recording which entry to uncheck on the next tap.
 */
package transaction.entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import app.adapters2.CategoryGroupAdapter;
import app.database.CategoryGroupDao;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroupFragment extends Fragment implements AdapterView.OnItemClickListener
{
    public GridView        gridView;
    /**
     * Stays 0 when no group name matches, so the first tap unchecks entry 0 even if nothing was
     * checked.
     */
    public int             selectedIndex;
    public static final int DEFAULT_INDEX = 0;
    public List<CategoryGroupModel.CategoryGroups> categoryGroups;
    public CategoryGroupModel model;
    public CategoryGroupAdapter adapter;
    public String              categoryName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView;
        LayoutInflater layoutInflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
        rootView = layoutInflater.inflate(R.layout.fragment_category_group, null);

        this.model = new CategoryGroupModel();
        CategoryGroupDao dao = new CategoryGroupDao(this.getActivity());
        this.model.setCategoryGroups(dao.getAllCategoryGroups());

        this.categoryName = getArguments().getString("category_name");
        gridView = (GridView) rootView.findViewById(R.id.grid_view);

        if( this.categoryName != null)
        {
            List<CategoryGroupModel.CategoryGroups> groups = this.model.getCategoryGroups();

            for(int index = 0; index < groups.size(); ++index)
            {
                // The comparison ignores case; the first match wins and the loop stops, so later
                // groups with the same name stay unchecked.
                if(this.categoryName.equalsIgnoreCase(groups.get(index).getCategoryGroupName()))
                {
                    this.selectedIndex = index;
                    groups.get(index).setChecked(true);
                    break;
                }
            }
        }

        this.categoryGroups = this.model.getCategoryGroups();
        // The cast needs the list to be an ArrayList at run time; otherwise it throws
        // ClassCastException.
        this.adapter = new CategoryGroupAdapter(this.getActivity(), (ArrayList<CategoryGroupModel.CategoryGroups>)categoryGroups);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The old entry is unchecked before the new one is checked, so one group stays marked.
        // Example: selectedIndex 2 and a tap at 5 clears 2, checks 5 and stores 5; tapping the
        // already checked entry leaves it checked.
        this.model.getCategoryGroups().get(this.selectedIndex).setChecked(false);
        this.model.getCategoryGroups().get(position).setChecked(true);
        this.adapter.notifyDataSetChanged();
        this.selectedIndex = position;
        ((TransactionActivity)this.getActivity()).selectCategoryGroup(position);
        ((TransactionActivity)this.getActivity()).showNextPage();
    }
}
