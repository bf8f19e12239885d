package bureau3

import androidx.lifecycle.Observer
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData
import com.pb.core.network.ApiResult
import com.pb.core.network.BaseResponse

/**
 * Receives one score-trend page request's result for [period]: a success is cached under the period
 * and posted to the view model's trend live data; an error only ends the loading state.
 */
class ScoreTrendObserver(
    private val viewModel: BureauScoreTrendViewModel,
    private val period: Int
) : Observer<ApiResult<BaseResponse<ScoreTrendData>>> {

    override fun onChanged(result: ApiResult<BaseResponse<ScoreTrendData>>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.isLoading = false
                val data = result.data.response
                viewModel.scoreCache[period] = data
                viewModel.scoreTrendLiveData.value = data
            }
            is ApiResult.Error -> viewModel.isLoading = false
            else -> {}
        }
    }
}
