package bureau.ui;

import com.calralia.base.model.CommonSpinModelList;

/** The employment sheet's profession list. */
public final class ProfessionItemClickListener extends SubTypeItemClickListener {
    public ProfessionItemClickListener(String[] names, EmploymentDetailsSheet sheet, CommonSpinModelList list) {
        super(names, sheet, list, R.id.profession_error);
    }
}
