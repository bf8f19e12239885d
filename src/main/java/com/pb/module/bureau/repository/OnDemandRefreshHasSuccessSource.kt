/*
 * Asks BureauRepository whether its on-demand refresh result counts as a success, using the nested
 * on-demand status mapper.
 */
package com.pb.module.bureau.repository

internal object OnDemandRefreshHasSuccessSource : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BureauRepository.hasSuccessData(BureauRepository.onDemandRefreshResult, OnDemandRefreshStatusMapperNested)
    }
}
