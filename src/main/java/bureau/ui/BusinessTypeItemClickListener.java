package bureau.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calralia.base.model.CommonSpinModelList;

/** The employment sheet's business type list: the chosen row's value becomes the sheet's sub-type. */
public final class BusinessTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final String[] names;
    public final EmploymentDetailsSheet sheet;
    public final CommonSpinModelList list;

    public BusinessTypeItemClickListener(String[] names, EmploymentDetailsSheet sheet, CommonSpinModelList list) {
        this.names = names;
        this.sheet = sheet;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dropdown lists the names in the list's order.
        sheet.setEmploymentSubTypeId(list.getDataList().get(position).getValue());
        sheet.clearError(R.id.business_error);
    }
}
