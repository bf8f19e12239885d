/*
 * Passes a picked employer row to the details sheet as an employer id, read from the sheet's
 * current dropdown adapter at the clicked position.
 */
package bureau.ui;

import android.view.View;
import android.widget.AdapterView;

import app.bureau.ui.EmployerDropdownAdapter;
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1;

public final class EmployerItemClickListener implements AdapterView.OnItemClickListener {
    public final EmploymentDetailsSheet sheet;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        EmploymentDetailsSheet detailsSheet = sheet;
        EmployerDropdownAdapter adapter = detailsSheet.getEmployerAdapter();
        EmployerResponseV1.EmployerV1 item;
        String employerId;
        // A missing adapter or item passes null, which replaces any previously chosen employer id.
        if (adapter != null && (item = adapter.getItem(position)) != null) {
            employerId = item.id;
        } else {
            employerId = null;
        }
        detailsSheet.setEmployerId(employerId);
    }

    public EmployerItemClickListener(EmploymentDetailsSheet employmentDetailsSheet) {
        this.sheet = employmentDetailsSheet;
    }
}
