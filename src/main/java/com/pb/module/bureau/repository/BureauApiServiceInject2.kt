/*
 * Supplies a BureauApiService on demand: each invoke resolves it from the held Koin scope, with
 * the optional qualifier.
 */
package com.pb.module.bureau.repository

import com.calralia.paisabazar.calvafen.controler.network.BureauApiService
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class BureauApiServiceInject2(private val scope: Scope, private val qualifier: Qualifier?) : () -> BureauApiService {
    override fun invoke(): BureauApiService = scope.get(qualifier = qualifier)
}
