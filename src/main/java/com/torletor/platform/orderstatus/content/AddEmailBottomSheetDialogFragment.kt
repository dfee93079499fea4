/*
 * Shows a Compose add-email form in a bottom sheet that shares the parent fragment's
 * OrderStatusViewModel. It reports its visibility to the view model as BottomSheetState effects:
 * true once the view is created, and false on cancel or when the form closes. While started, it
 * watches the view model state and dismisses itself when the visibility counter turns negative.
 * From onStart to onStop it sets the host activity's window to adjust-nothing and resizes its own
 * dialog window instead, then restores the saved mode.
 */
package com.torletor.platform.orderstatus.content

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torletor.platform.orderstatus.OrderStatusViewModel
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class AddEmailBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the parent fragment, so this sheet must be shown as a child fragment;
     * requireParentFragment throws otherwise.
     */
    val viewModel: OrderStatusViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Null means no mode is saved, so onStart saves the activity's mode only once per start-stop
     * cycle.
     */
    private var activitySoftInputMode: Int? = null

    override fun getTheme(): Int =
        com.torletor.core.resources.R.style.LpCoreUikitCustomBottomSheetDialogTheme

    /**
     * Back press or tapping outside lands here, so the view model hears the sheet closed before
     * default cancel handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.effect(OrderStatusEffect.AddEmail.BottomSheetState(false))
        super.onCancel(dialog)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).run {
                // skipCollapsed must be set before the state
                behavior.skipCollapsed = true
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
                // peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AddEmailBottomSheetDialogContent(viewModel = viewModel) {
                // The form's close callback reports the sheet hidden, and dismissAllowingStateLoss
                // still works after state has been saved.
                viewModel.effect(OrderStatusEffect.AddEmail.BottomSheetState(false))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (activitySoftInputMode == null) {
            val window = requireActivity().window
            // backup activity's SoftInputMode, only once, without possible nested overridden
            activitySoftInputMode = window.attributes.softInputMode

            // AdjustNothing
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }

        // manual adjustment of resize for this fragment
        dialog?.window?.setSoftInputMode(
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onStop() {
        activitySoftInputMode?.let { backup ->
            val window = requireActivity().window
            // restore activity's SoftInputMode
            window.setSoftInputMode(backup)
            // Clearing the backup lets the next onStart save the activity's mode again.
            activitySoftInputMode = null
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.effect(OrderStatusEffect.AddEmail.BottomSheetState(true))

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow
                    // a negative counter is a request to hide the sheet
                    .map { it.addEmailState.bottomSheetVisibilityState.counter < 0 }
                    .distinctUntilChanged()
                    .collect { isNotVisible ->
                        if (isNotVisible) {
                            dismissAllowingStateLoss()
                        }
                    }
            }
        }
    }
}
