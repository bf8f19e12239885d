package com.pb.core.base.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.contract.ContractResultObserver
import appcompat.helpers.DialogFragmentCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.mvvm.viewModels.BaseVM
import events.UiEvent
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

/**
 * Abstract base fragment template with type-safe ViewBinding integration.
 *
 * Implements:
 * - MVVM pattern using Koin for ViewModel injection
 * - ViewBinding integration for type-safe view access
 * - Collection of commands emitted by the ViewModel
 * - Dialog mode support (BottomSheet, DialogFragment, Normal)
 * - Automatic lifecycle-aware event collection
 * - Custom dismissal handling via [DialogDismissListener]
 *
 * @property VM The type of ViewModel associated with this fragment
 * @property VB The type of ViewBinding for this fragment
 */
abstract class PbBaseFragment<VM : BaseVM, VB : ViewBinding>(viewModelClass: KClass<VM>) : DialogFragmentCompat() {

    @JvmField
    var wrapDialogWidth = false
    /** Stores the display mode of this fragment (Normal/BottomSheet/Dialog) */
    lateinit var fragmentMode: FragmentMode

    /** Binding instance used to access UI elements */
    @JvmField
    var binding: VB? = null

    /** Lazy-initialized ViewModel instance using Koin dependency injection */
    @JvmField
    val viewModelLazy: Lazy<VM> = viewModelForClass(clazz = viewModelClass)

    /**
     * Called when the fragment is created; reads the display mode and dialog width from the arguments
     *
     * @param savedInstanceState Saved instance state bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments or the key are missing, the fragment falls back to NORMAL mode and a
        // full-width dialog.
        fragmentMode = arguments?.getParcelable<FragmentMode>("FRAGMENT_MODE") ?: FragmentMode.NORMAL
        wrapDialogWidth = arguments?.getBoolean("WRAP_DIALOG_WIDTH", false) ?: false
        // This must be set in onCreate, before DialogFragment decides whether to build a dialog.
        // NORMAL mode embeds the view as a regular fragment.
        showsDialog = fragmentMode != FragmentMode.NORMAL
        // The view model receives the fragment arguments, which may be null.
        getViewModel().onRestoreState(arguments)
    }

    /**
     * Called to have the fragment instantiate its user interface view
     *
     * @param inflater  The LayoutInflater object
     * @param container Parent view that the fragment's UI should be attached to
     * @param savedInstanceState Saved instance state bundle
     * @return The root View of the fragment's layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast is unchecked because of erasure, so a binding of another type fails only when a
        // VB member is used. A null binding returns no view, and onViewCreated is then not called.
        binding = createBinding(inflater, container) as VB?
        return binding?.root
    }

    /**
     * Called when the fragment's view is being destroyed
     *
     * Releases binding references and invokes [releaseBinding]
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared before releaseBinding, so it is already null inside that hook.
        binding = null
        releaseBinding()
    }

    /**
     * Creates the view binding for layouts
     *
     * @param inflater  The LayoutInflater interface
     * @param container Parent view that the stub shall be attached to
     * @return ViewBinding instance, or null when the fragment has no view
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    /**
     * Called after the binding reference has been cleared when the view is destroyed
     */
    abstract fun releaseBinding()

    /**
     * Called after the fragment's view has been created and bound
     *
     * @param view The fragment's root view
     */
    open fun onViewReady(view: View) {}

    /**
     * Called when the Dialog is being dismissed
     *
     * Notifies parent components through [DialogDismissListener]
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        val activity = activity
        // The parent fragment takes precedence. The activity is notified only when the parent is
        // not a listener, so at most one listener is called.
        if (parent is DialogDismissListener) {
            parent.onDialogDismissed()
        } else if (activity is DialogDismissListener) {
            activity.onDialogDismissed()
        }
    }

    /**
     * Called when the Fragment is visible to the user
     *
     * Sets dialog width if in DIALOG mode
     */
    override fun onStart() {
        super.onStart()
        // The width is applied after super.onStart has shown the dialog, so the window's default
        // size does not replace it. Height always wraps content.
        if (fragmentMode == FragmentMode.DIALOG) {
            val width = if (wrapDialogWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Called immediately after view is created and bound
     *
     * @param view The fragment's root view
     * @param savedInstanceState Saved instance state bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Perform additional view initialization */
        onViewReady(view)

        // This is set on every view creation, including when the view is rebuilt after returning
        // from the back stack.
        getViewModel().pendingRefresh = true

        /** Set up observers for ViewModel state and commands */
        getViewModel().callback
            .observe(viewLifecycleOwner, ContractResultObserver.INSTANCE)
        // Collection is tied to the view lifecycle. It ends when the view is destroyed, and each
        // new view starts a new collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            getViewModel().commandFlow.collect { command ->
                handleCommand(command)
            }
        }
    }

    /**
     * Factory method for creating fragment's dialog window
     *
     * Handles different display modes: - BOTTOM_SHEET: Creates a BottomSheetDialog with the theme
     * from [getThemeResId]
     *
     * - DIALOG: Creates a standard dialog with a transparent background - NORMAL: Falls back to parent's
     * implementation
     *
     * @param savedInstanceState Saved instance state bundle
     * @return Created Dialog instance
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = when (fragmentMode) {
            // Only the bottom sheet takes getThemeResId. The other modes get their dialog from
            // super.
            FragmentMode.BOTTOM_SHEET -> BottomSheetDialog(requireContext(), getThemeResId())

            FragmentMode.DIALOG -> {
                super.onCreateDialog(savedInstanceState).apply {
                    // With a transparent window background, only the layout's own background is
                    // drawn.
                    window!!.setBackgroundDrawableResource(android.R.color.transparent)
                }
            }

            else -> super.onCreateDialog(savedInstanceState)
        }
        return dialog
    }

    /**
     * Provides theme resource ID for Dialog/BottomSheet
     *
     * @return Theme resource ID or 0 for default
     */
    open fun getThemeResId(): Int {
        // This is the DialogFragment theme, which is 0 unless a style was set.
        return theme
    }

    /** Lazy-initialized ViewModel instance */
    open fun getViewModel(): VM {
        return viewModelLazy.value
    }

    /**
     * Handles commands emitted by the ViewModel.
     */
    open fun handleCommand(command: UiEvent) {
        when (command) {
            is UiEvent.ShowToast -> {
                Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Interface for communicating between Fragment and its hosted environment. Allows Fragment to notify
     * its parent or host when a dialog has been dismissed.
     */
    interface DialogDismissListener {
        /**
         * This is called once per dismissal, on either the parent fragment or the activity.
         */
        fun onDialogDismissed()
    }
}
