/*
 * Shows the success-rate-order bottom sheet, a Compose screen driven by SuccessRateOrderViewModel.
 * The view model is built on first use from the rate component factory and the arguments parcel.
 * While the view is started, each order id the view model emits through tipsLaunches stops
 * recording and then starts TipsManager for that order. Each time the view is torn down, the
 * fragment sends OpenRateAppIfNeeded to the view model.
 */
package com.torletor.platform.rate.successrateorder

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.rate.RateApi
import com.torletor.platform.rate.successrateorder.intent.SuccessRateIntent
import com.torletor.platform.rate.successrateorder.ui.SuccessRateOrderScreen
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.onEach
import ru.velrovio.sdk.Config
import ru.velrovio.sdk.TipsManager

class SuccessRateOrderBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * This is resolved lazily because it needs an attached context, and NONE skips locking on the
     * assumption that it is only read from the main thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(RateApi::class.java)
            .successRateOrderBottomSheetComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // If the "ARGUMENTS" parcelable is missing, the elvis branch calls error() and throws
        // IllegalStateException on first access.
        requireArguments()
            .getParcelable<SuccessRateOrderArgumentsParcelable>("ARGUMENTS")
            ?.run {
                SuccessRateOrderArguments(
                    stateCode = stateCode,
                    source = source,
                    successRateOrderMessageType = successRateOrderMessageType,
                    orderId = orderId,
                    layoutIdOfCourier = layoutIdOfCourier,
                    layoutIdOfPicker = layoutIdOfPicker,
                    tipsSentToPicker = tipsSentToPicker,
                    tipsSentToCourier = tipsSentToCourier,
                )
            } ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when viewModel is first read, so the component factory and
     * arguments are resolved at that point, not at construction.
     */
    private val viewModel by this.viewModels<SuccessRateOrderViewModel> {
        SuccessRateOrderViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments,
        )
    }

    /**
     * This stays null when getInstance throws, and startTips then skips the launch.
     */
    private var tipsManager: TipsManager? = null

    override fun getTheme(): Int = R.style.LpRateCustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The sheet opens fully expanded, and skipCollapsed makes a downward drag dismiss it
            // instead of stopping at a peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SuccessRateOrderScreen(viewModel)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This fires on every view destruction, so the view model receives it on teardown, not
        // just on final dismissal.
        viewModel.accept(SuccessRateIntent.OpenRateAppIfNeeded)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // runCatching turns any exception from getInstance into null instead of crashing the
        // attach.
        tipsManager = runCatching { TipsManager.getInstance(context.applicationContext) }.getOrNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is scoped to viewLifecycleOwner, so a recreated view subscribes again.
        viewModel.tipsLaunches
            .onEach(::startTips)
            .launchWhenStarted(viewLifecycleOwner)
    }

    private fun startTips(orderId: String) {
        // Recording is stopped before the launch even when tipsManager is null.
        viewModel.accept(SuccessRateIntent.StopRecording)
        tipsManager?.launch(
            Config(
                orderId,
                null, null, null,
            )
        )
    }
}
