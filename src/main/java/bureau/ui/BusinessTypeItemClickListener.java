package bureau.ui;

import com.calralia.base.model.CommonSpinModelList;

/** The employment sheet's business type list. */
public final class BusinessTypeItemClickListener extends SubTypeItemClickListener {
    public BusinessTypeItemClickListener(String[] names, EmploymentDetailsSheet sheet, CommonSpinModelList list) {
        super(names, sheet, list, R.id.business_error);
    }
}
