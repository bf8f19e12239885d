package bureau.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calralia.base.model.CommonSpinModelList;

/** An employment sheet sub-type list (profession, business type): the chosen row's value becomes the sheet's sub-type, and the list's error goes. */
public class SubTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final String[] names;
    public final EmploymentDetailsSheet sheet;
    public final CommonSpinModelList list;
    private final int errorId;

    public SubTypeItemClickListener(String[] names, EmploymentDetailsSheet sheet, CommonSpinModelList list, int errorId) {
        this.names = names;
        this.sheet = sheet;
        this.list = list;
        this.errorId = errorId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dropdown lists the names in the list's order.
        sheet.setEmploymentSubTypeId(list.getDataList().get(position).getValue());
        sheet.clearError(errorId);
    }
}
