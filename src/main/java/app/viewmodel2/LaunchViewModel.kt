package app.viewmodel2

import android.app.Application
import base.BaseAppViewModel

/**
 * Defines no members; all behaviour comes from BaseAppViewModel.
 */
class LaunchViewModel constructor(
    app: Application
) : BaseAppViewModel(app) {
}
