/*
 * UiEvent wrapping a ContractApprovalResponse; data class equality compares that response.
 */
package events

import com.pb.core.pukar.model.ContractApprovalResponse

data class SubmitSuccess(val response: ContractApprovalResponse) : UiEvent()
