package com.pb.core.mvvm.viewModels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import events.UiEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent

/**
 * Layer da base controller da `View Model`.
 *
 * @property application Application instance.
 * @property callback [SingleLiveEvent] de controle do View Model.
 * @property active Indica se o View Model está ativo.
 * @property firstLoad Indica se é a primeira carga do View Model.
 * @property pendingRefresh Indica se o estado de reinicialização do View Model está pendente.
 */
abstract class BaseVM(app: Application) : AndroidViewModel(app) {

    /**
     * Kept as a typed Application reference, so it can be used without a cast.
     */
    private val application: Application = app

    /** The same Application for callers outside the class (a public `application` would clash with getApplication()). */
    val app: Application get() = application

    /**
     * Fluxo de eventos do View Model.
     */
    val commandChannel = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each event to only one collector, and the buffered channel holds
     * events while nothing collects.
     */
    val commandFlow = commandChannel.receiveAsFlow()

    /**
     * [SingleLiveEvent] de controle do View Model.
     */
    val callback: SingleLiveEvent<UiEvent> = object : SingleLiveEvent<UiEvent>() {

        /**
         * Evento de callback invocado quando o View Model é ativado na tela.
         */
        override fun onActive() {
            super.onActive()
            active = true
            // Passes the flags before resetting them, so firstLoad is true only on the first
            // activation and a pending refresh is reported once.
            onStateChanged(firstLoad, pendingRefresh)
            pendingRefresh = false
            firstLoad = false
        }

        /**
         * Evento de callback invocado quando o View Model é suspenso da tela.
         */
        override fun onInactive() {
            super.onInactive()
            // onActive sets active back to true on reactivation.
            active = false
        }
    }

    /**
     * Indica se o estado de reinicialização do View Model está pendente.
     */
    var pendingRefresh = false

    /**
     * Indica se é a primeira carga do View Model.
     */
    var firstLoad = true

    /**
     * Indica se o [BaseVM] está ativo.
     */
    var active = true

    /**
     * Função de callback invocada quando o estado do View Model for alterado.
     *
     * @param first Indica se é a primeira carga do View Model.
     * @param refresh Indica se o estado de reinicialização do View Model está pendente.
     */
    open fun onStateChanged(first: Boolean, refresh: Boolean) {}

    /**
     * Função invocada para restaurar o estado salvo do View Model.
     *
     * @param savedState [Bundle] contendo o estado salvo do View Model.
     */
    open fun onRestoreState(savedState: Bundle?) {}

    /**
     * Emite um evento de comando.
     */
    fun emitCommand(command: UiEvent) {
        // Sending from a coroutine keeps the caller from suspending when the buffer is full.
        // Events still pending are dropped once viewModelScope is cancelled.
        viewModelScope.launch { commandChannel.send(command) }
    }
}
