package startup

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Adds nothing to AndroidViewModel; it only passes the Application through.
 */
class AppStartup(app: Application) : AndroidViewModel(app)
