package com.pb.di

import com.bumptech.glide.g_2
import app.flow.ContactDetailsVM
import app.util2.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * ContactDetailsVM needs only g_2.d(it); no repository lookup happens here.
 */
internal object AppDIViewModelModule28: Function2<Scope, a_2, ContactDetailsVM> {
    override fun invoke(
        it: Scope,
        params: a_2
    ): ContactDetailsVM =
        ContactDetailsVM(
            g_2.d(it)
        )
}
