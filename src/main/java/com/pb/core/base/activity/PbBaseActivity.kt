package com.pb.core.base.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.lifecycle.BaseActivityObserver
import com.pb.core.mvvm.viewModels.BaseVM
import events.UiEvent
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

/**
 * Abstract base activity template with type-safe ViewBinding integration.
 *
 * Extends [PbReactBaseActivity] for React Native support and implements:
 * MVVM pattern using Koin for ViewModel injection, ViewBinding integration for
 * type-safe view access, toolbar setup and lifecycle-aware collection of the
 * commands emitted by the ViewModel
 *
 * @param VM The type of ViewModel associated with this activity
 * @param VB The type of ViewBinding for this activity
 */
abstract class PbBaseActivity<VM : BaseVM, VB : ViewBinding>(viewModelClass: KClass<VM>) : PbReactBaseActivity() {
    /**
     * View binding instance for accessing views in layout files
     */
    @JvmField
    var binding: VB? = null

    /**
     * Lazy-initialized ViewModel instance using Koin dependency injection
     */
    @JvmField
    // Koin's viewModelForClass reads the view model store when called, which the activity only has
    // once attached, so it is called on first use.
    val viewModelLazy: Lazy<VM> = lazy { viewModelForClass(clazz = viewModelClass).value }

    /**
     * Called when the activity is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The view model reads the launch extras before super.onCreate, so its state is restored
        // before any view or observer exists. The lazy getter creates the view model here on first
        // access.
        this.getViewModel().onRestoreState(intent.getExtras())
        super.onCreate(savedInstanceState)
        this.binding = this.createBinding()
        val createdBinding: VB? = this.binding
        if (createdBinding != null) {
            // Touches are dropped while another visible window covers this root view.
            createdBinding.root.filterTouchesWhenObscured = true
            setContentView(createdBinding.root)
            // The toolbar is looked up only after setContentView. When the layout has no such
            // view, no support action bar is set.
            val toolbar: Toolbar? = this.findViewById(2131364191)
            if (toolbar != null) {
                setSupportActionBar(toolbar)
                val actionBar: ActionBar? = this.getSupportActionBar()
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                }
            }
            // This runs only when createBinding returned non-null. A null binding skips the
            // content, the toolbar and this hook, but the observers below are still set up.
            this.onBindingReady()
        }
        // This is set on every creation, including when the activity is recreated.
        getViewModel().pendingRefresh = true
        this.getViewModel().callback.observe(this, BaseActivityObserver.INSTANCE)
        // Commands are handled only while the activity is at least started. Collection suspends
        // while it is stopped and ends when it is destroyed.
        lifecycleScope.launchWhenStarted {
            getViewModel().commandFlow.collect {
                handleCommand(it)
            }
        }
    }

    /**
     * Handles commands emitted by the ViewModel.
     */
    open fun handleCommand(command: UiEvent) {
        if (command is UiEvent.ShowToast) {
            Toast.makeText(this.getApplicationContext(), command.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Creates the view binding for the activity.
     */
    abstract fun createBinding(): VB?

    /**
     * Called when the binding has been initialized.
     */
    open fun onBindingReady() {
    }

    /**
     * Retrieves the lazily initialized ViewModel instance.
     *
     * @return The ViewModel instance
     */
    fun getViewModel(): VM {
        return viewModelLazy.value
    }

    companion object {
        /** Flags read by BaseActivityObserver; none are set by default. */
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
