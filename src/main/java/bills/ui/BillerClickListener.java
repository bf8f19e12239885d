/*
 * Click handler for a biller row. It opens the edit-biller screen with the biller's merchant id,
 * data field and category id plus the adapter's full list, and asks for a result under request
 * code 1001.
 */
package bills.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalsania.paisatrackr.paisatracker.bills.activity.EditBillerActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetBillerResponse;

public final class BillerClickListener implements View.OnClickListener {
    public final BillerAdapter adapter;
    public final GetBillerResponse biller;

    @Override
    public final void onClick(View view) {
        // adapter.context must be an Activity, because the launch below casts it to one in order
        // to request a result.
        final Intent intent = new Intent(adapter.context, EditBillerActivity.class);
        intent.putExtra("bundle_data", biller.getMerchantId());
        intent.putExtra("bundle_data_field", biller.getDataField());
        // The extra named bundle_cat_name carries the category id.
        intent.putExtra("bundle_cat_name", biller.getCategoryId());
        intent.putExtra("AccDetail", adapter.billers);
        ((Activity) adapter.context).startActivityForResult(intent,       1001);
    }

    public BillerClickListener(BillerAdapter adapter, GetBillerResponse biller) {
        this.adapter = adapter;
        this.biller  = biller;
    }
}
