package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.model.PanValidationRequestModel

object BureauRepository {
    /**
     * The result comes back through the returned LiveData, so callers must observe it.
     */
    fun validatePan(pan: String) = createResultLiveData {
        getApiService().validatePan(PanValidationRequestModel(pan))
    }
}
