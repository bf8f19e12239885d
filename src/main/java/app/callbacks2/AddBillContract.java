package app.callbacks2;

/** The biller form (app.bills.ui.BillerFormFragment) as the add/edit biller screens hold it. */
public interface AddBillContract {
}
