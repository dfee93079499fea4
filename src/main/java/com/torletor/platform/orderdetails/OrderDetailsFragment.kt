/*
 * Hosts the order-details Compose screen and ties it to the Android lifecycle. It builds the view
 * model from a factory taken from the application component and from the parcelable arguments,
 * then renders OrderDetailsScreen in a ComposeView. Render timing is reported when the fragment is
 * created and again on each resume. The window's soft input mode is saved and replaced in
 * onViewCreated and restored in onDestroyView. Side effects from the view model are collected
 * while the view is started, and the tips SDK is launched for them.
 */
package com.torletor.platform.orderdetails

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.coroutine.android.launchWhenStarted
import com.torletor.platform.orderdetails.api.OrderDetailsApi
import com.torletor.platform.orderdetails.api.OrderDetailsArguments
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.uikit.bottomsheet.softInputModeForImeBottomSheet
import kotlinx.coroutines.flow.onEach
import pro.userx.UserX
import ru.velrovio.sdk.Config
import ru.velrovio.sdk.TipsManager

class OrderDetailsFragment : Fragment() {

    /**
     * Uses no locking, so it is only read on the main thread; requireContext throws if the
     * fragment is not attached when this is first read.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(OrderDetailsApi::class.java)
            .orderDetailsComponentFactory
    }

    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing bundle or missing parcelable makes error() throw IllegalStateException on
        // first read, which happens when the view model is first created.
        arguments?.getParcelable<OrderDetailsArgumentsParcelable>("ORDER_DETAILS_ARGUMENTS")
            ?.run {
                OrderDetailsArguments(
                    cartType = cartType,
                    orderId = orderId,
                    deliveryType = deliveryType,
                    purchaseId = purchaseId,
                    isFromBonusHistory = isFromBonusHistory,
                    isShowPopUpAssembleIncomplete = isShowPopUpAssembleIncomplete
                )
            } ?: error("Arguments must be set")
    }

    /**
     * The factory lambda runs only when this fragment's store has no view model yet, and that is
     * the only place the two lazy values above are read.
     */
    private val viewModel: OrderDetailsViewModel by viewModels {
        OrderDetailsViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }
    /**
     * Stays null when getInstance throws, and then every tip launch below is silently skipped.
     */
    private var tipsManager: TipsManager? = null
    /**
     * Holds the activity's mode from before this view existed, so onDestroyView can put it back.
     */
    private var softInputMode = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tipsManager = runCatching { TipsManager.getInstance(context.applicationContext) }.getOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is paired with onScreenRenderFinished in onResume under the same
        // "order_details" key.
        OpenTelemetryAnalytics.onScreenRenderStart("order_details")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                OrderDetailsScreen(model = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        OpenTelemetryAnalytics.onScreenRenderFinished("order_details")
        // Recording resumes on every resume, and handleSideEffects stops it again before each side
        // effect.
        viewModel.interactor.effect(OrderDetailsEffect.UserX.ResumeRecording)
    }

    override fun onDestroyView() {
        // Restores the mode captured in onViewCreated before the view is torn down.
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
        UserX.removeComposeHiddenView("Payment")
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be read before the next line overwrites it, or the restore would reapply the
        // bottom-sheet mode.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(softInputModeForImeBottomSheet())
        // Collection is bound to the view lifecycle, so a recreated view starts a new collector
        // and the old one does not leak.
        viewModel.sideEffectFlow
            .onEach(::handleSideEffects)
            .launchWhenStarted(viewLifecycleOwner)
    }

    private fun handleSideEffects(effect: OrderDetailsEffect.SideEffect) {
        // Runs for every side effect, before the type is checked.
        viewModel.interactor.effect(OrderDetailsEffect.UserX.StopRecording)
        when (effect) {
            is OrderDetailsEffect.SideEffect.SendTips -> {
                // A null layoutId launches nothing; otherwise Config receives only the id.
                effect.layoutId?.let { id ->
                    tipsManager?.launch(Config(id, null, null, null))
                }
            }
        }
    }
}
