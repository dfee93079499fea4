/*
 * Hosts the order status screen in Compose and wires its bottom-sheet clicks to view-model
 * effects. The fragment turns the "ARGUMENTS" parcelable into domain arguments, which the
 * view-model factory reads when the view model is first created. While the view exists, the
 * window's soft input mode is switched for bottom sheets and put back afterwards. The view-model
 * state is watched to show the add-email dialog.
 */
package com.torletor.platform.orderstatus

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.orderstatus.api.OrderStatusApi
import com.torletor.platform.orderstatus.content.AddEmailBottomSheetDialogFragment
import com.torletor.platform.orderstatus.content.OrderStatusScreen
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.bottomsheet.softInputModeForImeBottomSheet
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OrderStatusFragment : Fragment() {

    companion object

    /**
     * Holds the window's soft input mode from before this fragment changed it. It is 0 until
     * onViewCreated records it, and onDestroyView writes it back.
     */
    private var softInputMode = 0
    /**
     * Needs an attached context, because requireContext throws otherwise. This lazy does no
     * locking.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(OrderStatusApi::class.java)
            .orderStatusFactory
    }
    /**
     * Throws if the fragment has no arguments bundle, or if the bundle has no
     * OrderStatusArgumentsParcelable under "ARGUMENTS".
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelable = requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "ARGUMENTS",
                OrderStatusArgumentsParcelable::class.java
            )
        ) { "Arguments must be set" }
        // Nested analytics params are copied field by field into domain types, and a null
        // parcelable field stays null.
        val allowPushClosedAnalyticsParams = parcelable.allowPushClosedAnalyticsParams?.let { params ->
            AllowPushClosedAnalyticsParams(
                params.hubName,
                params.receivingMethod,
                params.cartId,
                params.mission,
                params.buyerId
            )
        }
        val purchaseAnalyticsParams = parcelable.purchaseAnalyticsParams?.let { params ->
            PurchaseAnalyticsParams(
                params.hubName,
                params.mission,
                params.cartId
            )
        }
        // Unknown source names resolve to null
        val ordersAnalyticsSource = parcelable.ordersAnalyticsSource?.let { name ->
            OrdersSource.entries.firstOrNull { it.name == name }
        }
        // The source goes out as a name again, so only names that match an OrdersSource entry get
        // through. A matching name comes out the same as it went in.
        OrderStatusArguments(
            parcelable.orderId,
            parcelable.cartItemClearAddOnStart,
            parcelable.fromDelivery?.toDomain(),
            parcelable.source,
            parcelable.needShowAboutOrderPopUp,
            backNavigationScreenKey = parcelable.backNavigationScreenKey,
            completePurchase = parcelable.completePurchase,
            needShowEditOrderBottomSheet = parcelable.needShowEditOrderBottomSheet,
            allowPushClosedAnalyticsParams = allowPushClosedAnalyticsParams,
            purchaseAnalyticsParams = purchaseAnalyticsParams,
            storeOpen = parcelable.storeOpen,
            storeClose = parcelable.storeClose,
            ulybkaCheckoutIntervalKind = parcelable.ulybkaCheckoutIntervalKind,
            ordersAnalyticsSource = ordersAnalyticsSource?.name
        )
    }
    /**
     * The factory runs only when the view model is first made for this fragment's store, and it is
     * the first to read both lazy values.
     */
    private val viewModel by viewModels<OrderStatusViewModel> {
        OrderStatusFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each callback sends one or more effects, in order. Where a click has two
                // effects, the analytics effect goes before the navigation or state effect.
                OrderStatusScreen(
                    viewModel,
                    EditOrderBottomSheetCallbacks(
                        onMyGoodsClick = {
                            viewModel.effect(OrderStatusEffect.StartOrderEditing.CheckForShowing)
                        },
                        onAddressClick = {
                            viewModel.effect(OrderStatusEffect.Navigation.OpenDeliveryAddress)
                        },
                        onFindPickupLocationClick = {
                            viewModel.effect(OrderStatusEffect.Navigation.OpenFindPickupLocation)
                        },
                        onDeliveryIntervalClick = {
                            viewModel.effect(OrderStatusEffect.Navigation.OpenDeliveryIntervals)
                        },
                        onInAbsenceGoodsClick = {
                            viewModel.effect(OrderStatusEffect.OrderStatusAnalytics.NoProduct.Open)
                            viewModel.effect(OrderStatusEffect.NoProduct.Open)
                        },
                        onCommentToPickerClick = {
                            viewModel.effect(OrderStatusEffect.OrderStatusAnalytics.OnCommentToPickerClicked)
                        },
                        onEditPaymentClick = {
                            viewModel.effect(OrderStatusEffect.OrderStatusAnalytics.EditPaymentsClicked)
                            viewModel.effect(OrderStatusEffect.Navigation.OpenEditPayment)
                        },
                        closeOnboardEditPayment = {
                            viewModel.effect(OrderStatusEffect.EditPayment.DismissOnboarding)
                        },
                        analyticsEditPaymentsOnboardingShown = {
                            viewModel.effect(OrderStatusEffect.OrderStatusAnalytics.OnboardingEditPaymentsShown)
                        }
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        // Puts back the mode saved in onViewCreated before the view is torn down.
        requireActivity().window.setSoftInputMode(softInputMode)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current mode must be read before the next line replaces it, or the restore would
        // write back the bottom-sheet mode.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(softInputModeForImeBottomSheet())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on STARTED and is cancelled when the view drops below it. Each
            // restart collects again from the current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged reacts only to changes in visibility. After a restart,
                // though, the first value comes through again, so a true value would try to show
                // the dialog a second time. The tag lookup is what stops a second copy.
                viewModel.stateFlow
                    .map(transform = { state -> state.addEmailState.bottomSheetVisibilityState.shouldShow() })
                    .distinctUntilChanged()
                    .collect { shouldShow ->
                        if (shouldShow &&
                            childFragmentManager.findFragmentByTag("AddEmailBottomSheetDialogFragment") == null
                        ) {
                            // Uses the child fragment manager, so the dialog belongs to this
                            // fragment, and the same tag is used as in the lookup above.
                            AddEmailBottomSheetDialogFragment().show(
                                childFragmentManager,
                                "AddEmailBottomSheetDialogFragment"
                            )
                        }
                    }
            }
        }
    }
}
