/*
 * Shows the order history screen as Compose content inside a fragment, and turns each bottom-sheet
 * callback into one or more effects sent to the view model. The view model comes from a factory
 * that is fetched lazily from the application's component, so nothing is resolved before a context
 * is attached. While the view exists, the activity window's soft input mode is replaced with one
 * suited to bottom sheets, and the old mode is put back when the view is torn down. Render timing
 * under the "order_history" key starts in onCreate and finishes in onResume.
 */
package com.torletor.platform.orderhistory

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.orderhistory.api.OrderHistoryApi
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderhistory.content.OrdersHistoryScreen
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.NavigationEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.uikit.bottomsheet.softInputModeForImeBottomSheet

class OrdersHistoryFragment : Fragment() {

    /**
     * Holds the window's soft input mode as it was before this screen changed it. It stays zero
     * until onViewCreated captures the real value.
     */
    private var softInputMode = 0
    /**
     * The lazy delegate puts off requireContext until the viewModels delegate first builds the
     * view model. NONE skips synchronization, so this must only be read from a single thread.
     */
    private val viewModelFactory: OrderHistoryComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent<OrderHistoryApi>()
            .ordersHistoryComponentFactory
    }
    private val viewModel: OrdersHistoryViewModel by viewModels { OrdersHistoryViewModelFactory(viewModelFactory) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpenTelemetryAnalytics.onScreenRenderStart("order_history")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            setContent {
                OrdersHistoryScreen(
                    model = viewModel,
                    callbacks = EditOrderBottomSheetCallbacks(
                        onMyGoodsClick = {
                            viewModel.effect(OrderEditingEffect.EditOrderDialog.CheckForShowing(true))
                        },
                        onAddressClick = { viewModel.effect(NavigationEffect.OpenDeliveryAddress) },
                        onDeliveryIntervalClick = { viewModel.effect(NavigationEffect.OpenDeliveryIntervals) },
                        onInAbsenceGoodsClick = {
                            viewModel.effect(AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenNoProduct)
                            viewModel.effect(OrderEditingEffect.NoProduct.Open)
                        },
                        onCommentToPickerClick = {
                            viewModel.effect(AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenPickerComment)
                            viewModel.effect(OrderEditingEffect.Comment.Open)
                        },
                        onEditPaymentClick = {
                            viewModel.effect(AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenEditPayments)
                            viewModel.effect(NavigationEffect.OpenEditPayments)
                        },
                        closeOnboardEditPayment = {
                            viewModel.effect(OrderEditingEffect.EditPayment.DismissOnboarding)
                        },
                        analyticsEditPaymentsOnboardingShown = { orderId ->
                            viewModel.effect(
                                AnalyticsEffect.EditPaymentsOnboardingShown(id = orderId)
                            )
                        }
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode is read before it is overwritten so that onDestroyView can restore it.
        // Reading it after the next line would only capture the bottom-sheet mode.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(softInputModeForImeBottomSheet())
    }

    override fun onDestroyView() {
        // The saved mode is restored before super, so the activity window gets its original
        // behaviour back even while other screens keep using the same activity.
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Closes the render measurement opened in onCreate under the same key. onResume also runs
        // each time the screen is returned to, not only after the first creation.
        OpenTelemetryAnalytics.onScreenRenderFinished("order_history")
    }
}
