/*
 * Callback interface that delivers one transaction's data to a listener.
 */
package transactions;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

public interface TransactionCallback {
    void onDataReceived(TransactionModel.TransactionData data);
}
