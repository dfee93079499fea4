/*
 * Drives the order status screen's modal bottom sheet from a view state. ParentBottomSheet owns
 * the platform sheet state, picks the content and title by the body subtype, and passes them to
 * BottomSheetUiKit. Two helper effects sync both ways: view-state visibility triggers show or
 * hide, and settled Hidden or Expanded values go back out through onEffect as BottomSheet.State.
 * Analytics effects fire when the pickup or edit-order pages become visible, and a payments
 * onboarding overlay is drawn when the edit-order body asks for it.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.OrderStatusViewState.BottomSheetViewState.Body
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderstatus.content.editorder.EditOrderBottomSheetColumnContent
import com.torletor.platform.orderstatus.content.editorder.OnboardEditingPaymentsComposeState
import com.torletor.platform.orderstatus.content.editorder.OnboardingPaymentsDelegate
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.content.FullQrCodeBottomSheetRedesign
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BottomSheetViewStateLaunchedEffect(
    bottomSheetViewState: OrderStatusViewState.BottomSheetViewState,
    bottomSheetState: ModalBottomSheetState,
) {
    // Keyed on the visibility boolean only, so body changes while the sheet stays visible do not
    // re-run show(); a flip during an animation cancels the running show or hide coroutine.
    LaunchedEffect(bottomSheetViewState.commonBottomSheetVisibilityState.isVisible()) {
        if (bottomSheetViewState.commonBottomSheetVisibilityState.isVisible()) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

@Composable
fun ModalBottomSheetValueLaunchedEffect(
    bottomSheetState: ModalBottomSheetState,
    effect: (OrderStatusEffect) -> Unit,
) {
    // Reports open/closed changes of the sheet, skipping the initial value
    SkipFirstLaunchEffect(bottomSheetState.currentValue) {
        // HalfExpanded and any other value fall through to else, so only the two settled end
        // states produce an effect.
        when (bottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> effect(OrderStatusEffect.BottomSheet.State(false))
            ModalBottomSheetValue.Expanded -> effect(OrderStatusEffect.BottomSheet.State(true))
            else -> Unit
        }
    }
}

@Composable
fun ParentBottomSheet(
    state: OrderStatusViewState.BottomSheetViewState,
    scope: CoroutineScope,
    callbacks: EditOrderBottomSheetCallbacks,
    context: Context,
    onEffect: (OrderStatusEffect) -> Unit,
) {
    val bottomSheetBody = state.body
    val bottomSheetVisibilityState = state.commonBottomSheetVisibilityState
    // Starts Hidden, so the sheet opens only after BottomSheetViewStateLaunchedEffect sees a
    // visible state; show and hide animate over a 600 ms tween.
    val platformSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = tween(600),
    )

    // hide() suspends, so it is launched in the caller's scope; the view state learns of the close
    // only when ModalBottomSheetValueLaunchedEffect reports Hidden.
    val onCloseClick: () -> Unit =
        remember(scope, platformSheetState) { { scope.launch { platformSheetState.hide() } } }
    ModalBottomSheetValueLaunchedEffect(platformSheetState, onEffect)

    // One holder is shared by EditOrderBottomSheetColumnContent and OnboardingPaymentsDelegate so
    // both work with the same state.
    val paymentsOnboardingAnchor = remember { mutableStateOf<OnboardEditingPaymentsComposeState?>(null) }

    val bottomSheetContentSize = remember { mutableStateOf(IntSize.Zero) }

    bottomSheetVisibilityState.isVisible().let { bottomSheetVisible ->
        LaunchedEffect(bottomSheetVisible, bottomSheetBody) {
            // Keyed on visibility and body, so AboutPickupShown fires again if a different body
            // value arrives while the sheet is visible.
            if (state.commonBottomSheetVisibilityState.isVisible()
                && state.body is Body.AboutPickup
            ) {
                onEffect(
                    OrderStatusEffect.OrderStatusAnalytics.AboutPickupShown()
                )
            }
            Unit
        }
    }

    val bottomSheetEditOrder = bottomSheetVisibilityState.isVisible() && state.body is Body.EditOrder

    // Keyed on the combined boolean, so GeneralEditingPageShown fires once per transition into a
    // visible edit-order page, not on each body update; the first and third arguments are negated,
    // e.g. true when the payment type cannot be edited.
    LaunchedEffect(bottomSheetEditOrder) {
        if (bottomSheetEditOrder) {
            // The cast holds because the key is true only when the body was EditOrder in this
            // composition.
            val editOrderBody = (state.body as Body.EditOrder).editOrderBody
            onEffect(
                OrderStatusEffect.OrderStatusAnalytics.GeneralEditingPageShown(
                    editOrderBody.editPaymentData.isEnabledEditPaymentType.not(),
                    editOrderBody.paymentMethodBlockReason,
                    editOrderBody.isAddressEditable.not()
                )
            )
        }
    }

    // The when has no else branch, so every Body subtype must be handled here and again in the
    // title below.
    val bottomSheetContent: @Composable ColumnScope.() -> Unit = when (bottomSheetBody) {
        is Body.AboutPickup -> {
            {
                // Action buttons are hidden; the primary click only closes the sheet, and the
                // search link sends the analytics effect before the navigation effect.
                AboutPickupBottomSheet(
                    pickup = bottomSheetBody,
                    onPrimaryClick = { onCloseClick() },
                    onSecondaryClick = {
                        onEffect(
                            OrderStatusEffect.AboutPickup.More(bottomSheetBody.orderId.orEmpty())
                        )
                    },
                    onHowSearchClick = {
                        onEffect(
                            OrderStatusEffect.OrderStatusAnalytics.PlaceCncPressed
                        )
                        onEffect(
                            OrderStatusEffect.Navigation.OpenFindPickupLocation
                        )
                    },
                    isActionButtonsVisible = false
                )
            }
        }

        is Body.EditOrder -> {
            {
                EditOrderBottomSheetColumnContent(
                    columnSize = bottomSheetContentSize,
                    body = bottomSheetBody.editOrderBody,
                    callbacks = callbacks,
                    editingPaymentTypeVisibility = paymentsOnboardingAnchor
                )
            }
        }

        is Body.FullQrCode -> {
            {
                // The redesigned QR view receives only the URL, while the older one takes the
                // whole body and a Context.
                if (bottomSheetBody.useRedesign) {
                    FullQrCodeBottomSheetRedesign(
                        data = bottomSheetBody.qrCodeUrl,
                        onClose = onCloseClick
                    )
                } else {
                    GetFullQrCode(
                        code = bottomSheetBody,
                        function = onCloseClick,
                        context = context
                    )
                }
            }
        }
    }

    // The FullQrCode title is empty. The close icon is hidden only for a redesigned QR body, which
    // has its own onClose: FullQrCode with useRedesign true gives false, without it true, and
    // AboutPickup gives true.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = when (bottomSheetBody) {
                is Body.AboutPickup -> bottomSheetBody.title
                is Body.EditOrder -> bottomSheetBody.editOrderBody.title
                is Body.FullQrCode -> ""
            },
            content = bottomSheetContent,
            isShowBottomSheetCloseIcon = bottomSheetBody !is Body.FullQrCode || !bottomSheetBody.useRedesign
        ),
        onCloseClick = { onCloseClick() },
        sheetState = platformSheetState,
    ) {}

    BottomSheetViewStateLaunchedEffect(state, platformSheetState)

    val editOrderBody = (bottomSheetBody as? Body.EditOrder)?.editOrderBody
    val isShowPaymentsOnboarding = editOrderBody != null && editOrderBody.isShowPaymentsOnboarding
    // Onboarding shows only while the sheet is visible with an EditOrder body that sets
    // isShowPaymentsOnboarding; dismissing sends DismissOnboarding, and a null orderId is reported
    // as an empty string.
    if (bottomSheetVisibilityState.isVisible() && isShowPaymentsOnboarding) {
        OnboardingPaymentsDelegate(
            { onEffect(OrderStatusEffect.EditPayment.DismissOnboarding) },
            paymentsOnboardingAnchor,
            { callbacks.analyticsEditPaymentsOnboardingShown(editOrderBody?.orderId.orEmpty()) }
        )
    }
}
