/*
 * Turns contract fetch results into commands on ContractViewModel. A success whose contract data
 * has a non-empty mobile config emits FetchSuccess with the response; any other success, and any
 * error, emits Empty. Loading results do nothing. On error the observer also detaches itself from
 * the live data it was given, while after a success it stays attached.
 */
package contract

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pb.core.network.ApiResult
import com.pb.core.network.Result
import com.pb.core.pukar.model.PuckarContractDataResponse
import events.Empty
import events.FetchSuccess

class ContractObserver(
    private val viewModel: ContractViewModel,
    private val contractLiveData: LiveData<ApiResult<Result<PuckarContractDataResponse?>>>
) :
    Observer<ApiResult<Result<PuckarContractDataResponse?>>> {
    override fun onChanged(result: ApiResult<Result<PuckarContractDataResponse?>>) {
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // TextUtils.isEmpty is true for both null and "", so a present contract with a
                // blank mobile config still counts as empty.
                if (data?.data?.response?.response?.contractData != null && !TextUtils.isEmpty(data.data.response.response?.contractData!!.mobileConfig)) {
                    val puckarContractDataResponse = data.data.response
                    viewModel.emitCommand(FetchSuccess(puckarContractDataResponse))
                } else {
                    viewModel.emitCommand(Empty)
                }
            }
            is ApiResult.Loading -> {
            }
            is ApiResult.Error -> {
                // Detaches before emitting, so a command handler that triggers another result
                // cannot reach this observer again.
                contractLiveData.removeObserver(this)
                viewModel.emitCommand(Empty)
            }
        }
    }
}
