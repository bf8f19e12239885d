/*
 * Wires this feature's dependencies into Koin. One module supplies a view model built from the
 * Android application, and the other binds each callback interface to an implementation. Nothing
 * is registered until rblModulesLoader is first read, which then adds both modules to the running
 * Koin context.
 */
package com.jalsania.rentaria.di

import com.jalsania.rentaria.abstractRNImpl.RblStatementTransactionRepoImpl
import app.bureau.callback.ActivityCallbacks
import contracts.CallbackB
import app.bureau.callback.DetailCallbacks
import app.bureau.callback.Dismissible
import app.bureau.callback.EventSink
import app.bureau.callback.FormCallbacks
import app.bureau.callback.LifecycleCallbacks
import app.bureau.callback.MessageSink
import app.bureau.callback.ResultCallback
import app.bureau.callback.StringCallbacks
import app.bureau.callback.ToggleState
import app.bureau.callback.TrackingCallbacks
import impl.ActivityCallbacksImpl
import impl.CallbackBImpl
import impl.EventSinkImpl
import impl.FormCallbacksImpl
import impl.LifecycleCallbacksImpl
import impl.MessageSinkImpl
import impl.PaymentViewModel
import impl.ResultCallbackImpl
import impl.StringCallbacksImpl
import impl.ToggleStateImpl
import impl.TrackingCallbacksImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.dalrorex.DalroRexViewModel

internal object RentaRiaDi {

    // Registers this feature's Koin modules once, on first access.
    val rblModulesLoader by lazy {
        // The lazy body runs only after the object's properties are set, so both module values
        // exist here even though they are declared below.
        loadKoinModules(arrayListOf(rentaRiaVMModule, implModules))
    }

    val rentaRiaVMModule = module {
        // androidApplication() resolves only if the Android context was given when Koin started.
        viewModel { DalroRexViewModel(app = androidApplication()) }
    }

    /**
     * Each single binding builds its instance on first request and then reuses it for every later
     * lookup.
     */
    val implModules = module {
        single<ToggleState> { ToggleStateImpl() }
        single<CallbackB> { CallbackBImpl() }
        single<MessageSink> { MessageSinkImpl() }
        single<LifecycleCallbacks> { LifecycleCallbacksImpl() }
        single<ActivityCallbacks> { ActivityCallbacksImpl() }
        single<TrackingCallbacks> { TrackingCallbacksImpl() }
        // Dismissible resolves to a PaymentViewModel held as a singleton, not through the
        // viewModel factory.
        single<Dismissible> { PaymentViewModel() }
        single<ResultCallback> { ResultCallbackImpl() }
        single<FormCallbacks> { FormCallbacksImpl() }
        single<DetailCallbacks> { RblStatementTransactionRepoImpl() }
        single<EventSink> { EventSinkImpl() }
        single<StringCallbacks> { StringCallbacksImpl() }
    }
}
