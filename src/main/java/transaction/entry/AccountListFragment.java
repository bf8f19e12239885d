/*
 * Shows the host transaction screen's accounts, grouped by type, in a vertical list and lets the
 * user pick one. When the view is created, it reads the grouped map from the activity, drops empty
 * groups, and hands the rest, together with the preselected account id, to the group adapter,
 * which reports picks back through selectAccount. The chosen id is written into the activity's
 * transaction data, and the picked row view is kept so the highlight can move. With no map, an
 * empty state is shown whose button leaves for account creation.
 */
package transaction.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import app.adapters2.AccountGroupAdapter;
import ui.helpers.DrawableUtils;
import handlers.AccountActionHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountListFragment extends Fragment implements AdapterView.OnItemClickListener, AccountActionHandler, View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Holds the same map object as the host's accountsByType field, so changes made there are seen
     * here; the host must be a TransactionActivity or the cast fails.
     */
    public HashMap<String,ArrayList<AccountDetail>> accountsByGroup;
    public static final int DEFAULT_INDEX = 0;
    public Button addAccountButton;
    public LinearLayout contentLayout, emptyStateLayout;
    public String selectedAccountId;
    /**
     * The row that is currently highlighted; it is null until the first pick and is used to clear
     * the previous row's colour.
     */
    public View selectedView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_account_list, container, false);
        this.accountsByGroup =((TransactionActivity)this.getActivity()).accountsByType;
        this.contentLayout = (LinearLayout)rootView.findViewById(R.id.layout_content);
        this.addAccountButton = (Button)rootView.findViewById(R.id.btn_add_account);
        this.emptyStateLayout = (LinearLayout)rootView.findViewById(R.id.empty_state_view);
        this.recyclerView = (RecyclerView)rootView.findViewById(R.id.duplicate_account_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.addAccountButton.setOnClickListener(this);

        if(this.accountsByGroup != null) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.emptyStateLayout.setVisibility(View.GONE);
            ArrayList<ArrayList<AccountDetail>> groups = new ArrayList<>();

            // HashMap iteration order is unspecified, so group order on screen need not match the
            // order groups were added; groups with zero accounts are skipped so no empty section
            // appears.
            for (String key : this.accountsByGroup.keySet()) {
                ArrayList<AccountDetail> accounts = this.accountsByGroup.get(key);
                if(accounts.size() > 0) {
                    groups.add(accounts);
                }
            }

            // Arguments must be present on this path; the account_id value, which may be null,
            // tells the adapter which account to preselect.
            selectedAccountId = getArguments().getString("account_id");
            this.recyclerView.setAdapter(new AccountGroupAdapter(this.getActivity(), groups, selectedAccountId, this));
        } else {
            this.contentLayout.setVisibility(View.GONE);
            this.emptyStateLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The id is written first so the transaction data follows the latest tap. Then the tapped row
     * is painted white and the previously highlighted row transparent; tapping the same row again
     * skips the reset, so it stays white.
     */
    public void selectAccount(String accountId, View accountView) {
        ((TransactionActivity)getActivity()).transactionData.setAccountId(accountId);

        accountView.setBackgroundColor(DrawableUtils.getColor(getActivity(), R.color.colorWhiteFFF));

        if (selectedView != null && selectedView != accountView)
            selectedView.setBackgroundColor(DrawableUtils.getColor(getActivity(), R.color.colorTransparent));

        selectedView = accountView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        intent.putExtra("bundle_data", false);
        intent.putExtra("mode", getString(R.string.mode_add));
        startActivity(intent);
        // The host finishes right after account creation is launched, so returning from it leads
        // to the screen before this one, not back to this list.
        getActivity().finish();
    }
}
