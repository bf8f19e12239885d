package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel

class PersonalInfoHasSuccessSource(private val requestModel: FactorRequestModel) : () -> Boolean {
    /**
     * Checks the entry stored under this request's bureau type, using the response status as the
     * measure.
     */
    override fun invoke() = BureauRepository.hasSuccessData(BureauRepository.personalInfoByType[requestModel.calvaFenType], PersonalInfoStatusMapperNested)
}
