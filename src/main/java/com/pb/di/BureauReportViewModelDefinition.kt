package com.pb.di

import org.koin.android.ext.koin.androidApplication
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray
import viewmodel.BureauReportViewModel

/**
 * The object holds no state; each call builds a new BureauReportViewModel from scope.androidApplication().
 */
internal object BureauReportViewModelDefinition : Function2<Scope, ArgArray, BureauReportViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauReportViewModel {
        return BureauReportViewModel(
            scope.androidApplication(),
        )
    }
}
