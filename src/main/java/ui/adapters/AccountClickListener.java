/*
 * Toggles one account's selection when its row is tapped. It then checks the adapter's check box
 * if at least one account in the list is selected, and redraws all rows so their backgrounds match
 * the models.
 */
package ui.adapters;

import android.view.View;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.Iterator;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountAdapter adapter;
    public final AccountDetail account;

    @Override
    public final void onClick(View view) {
        boolean anySelected;
        this.account.isSelected = !this.account.isSelected;
        Iterator iterator = this.adapter.accounts.iterator();
        // The check box is checked as soon as one account is selected
        while (true) {
            // The scan stops at the first selected account. With two accounts where only the
            // tapped one was selected, tapping it again finds none selected and unchecks the box.
            if (!iterator.hasNext()) {
                anySelected = false;
                break;
            } else if (((AccountDetail) iterator.next()).isSelected) {
                anySelected = true;
                break;
            }
        }
        this.adapter.selectAllCheckBox.setChecked(anySelected);
        this.adapter.notifyDataSetChanged();
    }

    public AccountClickListener(AccountAdapter accountAdapter, AccountDetail accountDetail) {
        this.adapter = accountAdapter;
        this.account = accountDetail;
    }
}
