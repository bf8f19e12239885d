/*
 * Handles contract approval callbacks for the owning SsoLoginFragment. A failure or a response
 * error makes the owner's contract container visible, and approval results and loading changes are
 * ignored. Both handlers go through requireBinding, which throws if the owner's binding is gone.
 */
package login.ui

import android.view.View
import app.contract.ContractApprovalCallback
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.Response

class ContractCallback(private val owner: SsoLoginFragment) :
    ContractApprovalCallback {
    override fun onApprovalResult(contractId: String?, response: ContractApprovalResponse?) {
    }

    override fun setLoading(loading: Boolean) {
    }

    override fun onFailure2() {
        SsoLoginFragment.requireBinding(owner).contractContainer.visibility = View.VISIBLE
    }

    override fun onResponseError(response: Response?) {
        SsoLoginFragment.requireBinding(owner).contractContainer.visibility = View.VISIBLE
    }
}
