/*
 * A view model whose only state is an int position, refreshed when BaseVM passes a saved Bundle to
 * onRestoreState.
 */
package viewmodels2

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository

/**
 * Holds the position read from the restored state.
 */
class ViewPositionVM(
    app: Application,
    bureauRepository: BureauRepository
): BaseVM(app)  {

    /**
     * Stays 0 until a restore runs.
     */
    var position: Int = 0

    override fun onRestoreState(savedInstanceState: Bundle?) {
        position  = savedInstanceState?.getInt("POSITION") as Int
    }

}
