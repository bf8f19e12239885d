/*
 * Reports a tap on a row's salary action to the TransactionAdapter's listener, passing a null view
 * and the position captured when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

public final class SalaryClickListener implements View.OnClickListener
{

    public final int position;

    public final TransactionAdapter adapter;

    public SalaryClickListener(TransactionAdapter adapter, int n)
    {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onViewIndex(null, this.position);
    }
}
