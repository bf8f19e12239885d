/*
 * Exposes a mutable live holder of the latest, possibly null, CyneVo.
 */
package cynevo

import androidx.lifecycle.MutableLiveData

interface CyneVoSource {
    fun getAlleRel(): MutableLiveData<CyneVo?>
}
