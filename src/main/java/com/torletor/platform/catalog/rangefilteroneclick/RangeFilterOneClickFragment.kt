/*
 * Shows a range filter as a Compose screen inside a bottom sheet dialog, with its view model built
 * from parcelable fragment arguments and a component factory taken from the application.
 * onCreateDialog attaches a keyboard inset animation callback and a bottom sheet callback, and
 * these write into the fragment's state flows. onCreateView collects the sheet-stability and
 * keyboard-inset flows into the screen content. The sheet counts as stable only 120 ms after it
 * settles expanded with no drag in progress, and any slide or drag clears that at once. Dismissing
 * the dialog cancels the pending stability update and detaches both callbacks.
 */
package com.torletor.platform.catalog.rangefilteroneclick

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filters.parcelable.FilterParcelable
import com.torletor.platform.catalog.filters.parcelable.toDomain
import com.torletor.platform.catalog.parcelable.toDomain
import com.torletor.platform.catalog.rangefilteroneclick.parcelable.RangeFilterOneClickArgumentsParcelable
import com.torletor.platform.catalog.rangefilteroneclick.ui.RangeFilterOneClickScreenContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [BottomSheetDialogFragment] that displays a range filter.
 */
class RangeFilterOneClickFragment : BottomSheetDialogFragment() {

    /**
     * Needs an attached context, so it can only be built once the fragment is attached; it also
     * forces fragmentArguments to be read.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        RangeFilterOneClickViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(CatalogApi::class.java)
                .rangeFilterOneClickComponentFactory,
            fragmentArguments,
        )
    }

    /**
     * Throws IllegalStateException when no parcelable is stored under "ARGUMENTS"; selectedFilters
     * silently drops elements that are not FilterParcelable before converting them to domain
     * filters.
     */
    private val fragmentArguments: RangeFilterOneClickArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<RangeFilterOneClickArgumentsParcelable>("ARGUMENTS")?.run {
            RangeFilterOneClickArguments(
                filterKey = filterKey,
                filterName = filterName,
                min = min,
                max = max,
                selectedMin = selectedMin,
                selectedMax = selectedMax,
                screenUuid = screenUuid,
                selectedFilters = selectedFilters.filterIsInstance<FilterParcelable>().map { it.toDomain() },
                source = source,
                categoryAnalytics = categoryAnalytics?.toDomain(),
                subcategoryAnalytics = subcategoryAnalytics?.toDomain(),
                listingAnalytics = listingAnalytics?.toDomain(),
                bannerId = bannerId
            )
        } ?: error(message = "Arguments must be set")
    }

    /**
     * The factory lambda is only used when the view model store has no instance yet, so arguments
     * are not re-read after a configuration change.
     */
    private val viewModel by viewModels<RangeFilterOneClickViewModel> { viewModelFactory }

    /**
     * Starts true, so the content counts as visible before the sheet has moved at all.
     */
    private val isBottomSheetStableFlow = MutableStateFlow(true)
    private val isKeyboardVisibleFlow = MutableStateFlow(false)
    /**
     * Keyboard bottom inset in pixels, 0 while the keyboard is hidden.
     */
    private val imeBottomInsetFlow = MutableStateFlow(0)
    /**
     * Posts and cancels the delayed stability runnable; it must be cleared on dismiss so the
     * runnable does not outlive the dialog.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getTheme(): Int {
        return R.style.LpCatalogCustomBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The window is not resized for the keyboard; the screen gets the keyboard height through
        // imeBottomInsetFlow instead.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog.behavior.isFitToContents = true
        // With collapsed skipped and the sheet opened expanded, a downward drag goes straight
        // towards hidden.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val contentView = dialog.window?.decorView
        // Shared by the runnable and the sheet callback; it is captured by both closures, so both
        // see the same value.
        var isDragging = false
        // Rechecks the state when it runs, so a drag that starts during the 120 ms delay stops the
        // sheet being marked stable.
        val markStableRunnable = Runnable {
            if (!isDragging && dialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                isBottomSheetStableFlow.value = true
            }
        }

        // Continue-on-subtree dispatch lets child views still receive the same inset animation.
        val insetsCallback = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
        ) {
            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Updated on every animation frame, so the content can follow the keyboard as it
                // slides.
                imeBottomInsetFlow.value = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                isKeyboardVisibleFlow.value = insets.isVisible(WindowInsetsCompat.Type.ime())
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                // After the animation ends, the final root insets are read; if there is no decor
                // view or no insets, it falls back to 0 and not visible.
                val rootInsets = contentView?.let { ViewCompat.getRootWindowInsets(it) }
                imeBottomInsetFlow.value = rootInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                isKeyboardVisibleFlow.value = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            }
        }

        contentView?.let { ViewCompat.setWindowInsetsAnimationCallback(it, insetsCallback) }

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            private var keyboardHiddenDuringDrag = false
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Any movement marks the sheet unstable and cancels a pending mark, so stability
                // is only restored by a new delayed post.
                isBottomSheetStableFlow.value = false
                mainHandler.removeCallbacks(markStableRunnable)
                // If sheet reached expanded state during the slide, mark as stable earlier
                if (!isDragging && dialog.behavior.state == BottomSheetBehavior.STATE_EXPANDED && slideOffset >= 0.9f) {
                    mainHandler.removeCallbacks(markStableRunnable)
                    // For example, a slide at offset 0.95 while the state is already expanded
                    // schedules stability 120 ms later instead of waiting for another state
                    // change.
                    mainHandler.postDelayed(markStableRunnable, 120)
                }
                // Hide the keyboard and drop focus once while the sheet is dragged down.
                if (isDragging && !keyboardHiddenDuringDrag && slideOffset <= 0.9f) {
                    // An offset at or below 0.9 means the sheet has been pulled down about a tenth
                    // of its travel; the flag is set even when nothing has focus, so this runs
                    // once per drag.
                    dialog.currentFocus?.let { v ->
                        v.clearFocus()
                        val imm = dialog.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                    keyboardHiddenDuringDrag = true
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Returning to expanded re-arms the keyboard hiding for the next drag and ends
                    // the drag.
                    keyboardHiddenDuringDrag = false
                    isDragging = false
                    mainHandler.removeCallbacks(markStableRunnable)
                    // Expanded at time t gives stable at t+120 ms, unless an onSlide or a drag
                    // cancels the post first.
                    mainHandler.postDelayed(markStableRunnable, 120)
                }
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    isDragging = true
                    isBottomSheetStableFlow.value = false
                    mainHandler.removeCallbacks(markStableRunnable)
                }
                // Settling or hiding ends the drag but keeps the sheet unstable; only a later
                // expanded state posts the runnable again.
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    isDragging = false
                    isBottomSheetStableFlow.value = false
                    mainHandler.removeCallbacks(markStableRunnable)
                }
            }
        }

        dialog.behavior.addBottomSheetCallback(callback)
        // Cleanup runs on dismiss so that no handler post, inset callback or sheet callback stays
        // attached to the dismissed dialog.
        dialog.setOnDismissListener {
            mainHandler.removeCallbacks(markStableRunnable)
            contentView?.let { v -> ViewCompat.setWindowInsetsAnimationCallback(v, null) }
            dialog.behavior.removeBottomSheetCallback(callback)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Wrap-content height together with fit-to-contents lets the sheet size itself to the
            // Compose content.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isBottomSheetStable by isBottomSheetStableFlow.collectAsState()
                val imeBottom by imeBottomInsetFlow.collectAsState()
                // Sheet stability is passed as visibility and the keyboard inset as the gate
                // offset; each flow change recomposes this call.
                RangeFilterOneClickScreenContent(
                    model = viewModel,
                    isVisible = isBottomSheetStable,
                    bottomInsetPxForGate = imeBottom
                )
            }
        }
    }
}
