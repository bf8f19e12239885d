package com.pb.di

import com.bumptech.glide.g_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodel.BureauReportViewModel

/**
 * The object holds no state; each call builds a new BureauReportViewModel from g_2.d(scope).
 */
internal object BureauReportViewModelDefinition : Function2<Scope, ArgArray, BureauReportViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauReportViewModel {
        return BureauReportViewModel(
            g_2.d(scope),
        )
    }
}
