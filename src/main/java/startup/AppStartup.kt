package startup

import android.app.Application
import androidx.lifecycle.AndroidViewModel as ApplicationBase

/**
 * Adds nothing to ApplicationBase; it only passes the Application through.
 */
class AppStartup(app: Application) : ApplicationBase(app)
