package com.pb.di

import com.bumptech.glide.g_2
import calvafen.offers.BureauHelpVm
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.util2.ArgArray

/**
 * The object holds no state, so one shared instance can serve every BureauHelpVm creation.
 */
internal object BureauHelpVmDefinition : Function2<Scope, ArgArray, BureauHelpVm> {
    override fun invoke(
        scope: Scope,
        parameters: ArgArray
    ): BureauHelpVm {
        return BureauHelpVm(
            g_2.d(scope),
        )
    }
}
