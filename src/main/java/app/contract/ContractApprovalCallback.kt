/*
 * Callers report a contract-approval outcome through the success, error-response or failure
 * method, and switch loading state through setLoading.
 */
package app.contract

import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.Response

interface ContractApprovalCallback {
    fun onApprovalResult(url: String?, data: ContractApprovalResponse?)
    fun onResponseError(response: Response?)
    fun onFailure2()
    fun setLoading(active: Boolean)
}
