/*
 * Loads credit score trend pages by period, keeps each successful page in scoreCache and publishes
 * it through scoreTrendLiveData. A cached period is pushed straight to the live data; otherwise a
 * repository request is attached as a source whose results go to a ScoreTrendObserver, which fills
 * the cache and the live data. The source is detached after a success or an error. onRestoreState
 * must run first, since userId and bureauType are lateinit and feed the request.
 */
package bureau3

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.network.BaseResponse
import com.pb.core.network.ApiResult
import androidx.lifecycle.Observer
import com.pb.module.bureau.repository.BureauRepository
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendData
import com.calralia.paisabazar.calvafen.creditScore.model.ScoreTrendDataRequest

class BureauScoreTrendViewModel(application: Application, private val bureauRepository: BureauRepository) : BaseVM(application) {

    lateinit var userId: String
    lateinit var bureauType: String
    val scoreTrendLiveData = MediatorLiveData<ScoreTrendData>()
    /**
     * Keyed by period alone, so a later call with the same period but another month is answered
     * from the cache.
     */
    val scoreCache = HashMap<Int, ScoreTrendData>()
    /** True from a page request until its answer (or error) arrives. */
    var isLoading = false

    override fun onRestoreState(savedStateBundle: Bundle?) {
        // A null bundle or missing key becomes the text "null" through toString, not a Kotlin
        // null.
        bureauType= savedStateBundle?.getString("BUREAU_TYPE").toString()
        userId= savedStateBundle?.getString("USER_ID").toString()
    }

    fun loadScoreTrend(period: Int, month: Int): MutableLiveData<ScoreTrendData> {
        if (scoreCache.containsKey(period)) {
            // Guards against a null value stored under the key.
            scoreCache[period]?.let { data ->
                scoreTrendLiveData.value = data
            }
        } else {
            val data = ScoreTrendDataRequest(userId, bureauType, period,
                "MOBILE", month)
            val source = bureauRepository.getScoreTrend(data)
            // Set before the source is attached, so it is already true if a result arrives at
            // once.
            isLoading = true
            val observer = ScoreTrendObserver(this, period)
            scoreTrendLiveData.addSource(source) { result ->
                observer.onChanged(result)
                // Loading results keep the source attached; removing it after a final result stops
                // one request from feeding the live data again and keeps sources from piling up
                // over repeated calls.
                if (result is ApiResult.Success || result is ApiResult.Error) {
                    scoreTrendLiveData.removeSource(source)
                }
            }
        }

        // Every call returns the same live data, so an observer sees the results of all periods in
        // arrival order.
        return scoreTrendLiveData
    }
}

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
                // The page body is the response inside the BaseResponse carried by the success.
                val data = result.data.response
                viewModel.scoreCache[period] = data
                viewModel.scoreTrendLiveData.value = data
            }
            is ApiResult.Error -> viewModel.isLoading = false
            else -> {}
        }
    }
}
