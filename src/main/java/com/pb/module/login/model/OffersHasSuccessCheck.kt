/*
 * Reports whether BureauRepository.offersResult holds success data, reading its status through
 * OffersStatusMapperForCheck.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

private val OffersHasSuccessCheck: () -> Boolean =
    { BureauRepository.hasSuccessData(BureauRepository.offersResult, OffersStatusMapperForCheck) }
