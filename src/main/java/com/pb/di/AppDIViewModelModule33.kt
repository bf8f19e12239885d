package com.pb.di

import com.bumptech.glide.g_2
import app.util2.a_2
import kotlin.jvm.functions.Function2
import calvafen.offers.NotificationTapVm
import org.koin.core.scope.Scope

/**
 * Only g_2.d(it) is passed; no Koin get calls occur here.
 */
internal object AppDIViewModelModule33: Function2<Scope, a_2, NotificationTapVm> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): NotificationTapVm =
        NotificationTapVm(
            g_2.d(it)
        )
}
