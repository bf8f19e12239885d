package cynevo

import androidx.lifecycle.MutableLiveData as x_2

/**
 * Events may be null, so consumers must check each value.
 */
interface CyneVoSource {
    fun getAlleRel(): x_2<CyneVo?>
}
