/*
 * Relays contract approval callbacks to FreedConsentFragment. Only a response error does anything:
 * it re-enables the consent button so the user can try again, while failure, approval result and
 * loading updates are ignored.
 */
package app.credit.observers

import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.Response
import app.contract.ContractApprovalCallback

class ContractResponseListener(val freedConsentFragment: FreedConsentFragment) :
    ContractApprovalCallback {
    override fun onFailure2() {}

    override fun onResponseError(error: Response?) {
        freedConsentFragment.binding!!.button.isEnabled = true
    }

    override fun onApprovalResult(
        contractId: String?,
        contractApprovalResponse: ContractApprovalResponse?
    ) {}

    override fun setLoading(isLoading: Boolean) {}
}
