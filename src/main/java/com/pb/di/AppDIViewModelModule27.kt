package com.pb.di

import com.bumptech.glide.g_2
import com.pb.module.bureau.repository.BureauRepository
import app.bureau.viewmodel.BureauRepoVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * BureauRepository must be resolvable from this scope, or get throws during construction.
 */
internal object AppDIViewModelModule27: Function2<Scope, a_2, BureauRepoVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): BureauRepoVM =
        BureauRepoVM(
            g_2.d(it), it.get<BureauRepository>()
        )
}
