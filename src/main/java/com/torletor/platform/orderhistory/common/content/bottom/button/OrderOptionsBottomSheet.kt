/*
 * Shows a modal bottom sheet of order options and picks its body from the order's state or status
 * code. OrderOptionsBottomSheet turns the caller's isVisible flag into show and hide animations of
 * one remembered sheet state. It reports each settled sheet value back through the effect
 * callback. Each close path, whether by the isVisible flag, the sheet's own hide callback or the
 * close button, sends OverlayEffect.Support.Hide before the sheet animates away. The Create
 * functions map a code to one content composable, reading the data for that screen from
 * OrderManagementData through with.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderOptionsBottomSheet(
    isVisible: Boolean,
    content: @Composable ColumnScope.() -> Unit,
    effect: (OrdersHistoryEffect) -> Unit,
    title: String
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts Hidden, and skipHalfExpanded makes show() open straight to the expanded
    // state with no half-height step.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // hide() is a suspend call, so it runs in a coroutine. Keying remember on all three captured
    // values rebuilds the lambda only when one of them changes.
    val onOptionsBottomSheetHide: () -> Unit = remember(coroutineScope, effect, bottomSheetState) {
        {
            coroutineScope.launch {
                effect(OverlayEffect.Support.Hide)
                bottomSheetState.hide()
            }
        }
    }

    // Reports every change of the sheet's visibility
    LaunchedEffect(bottomSheetState.currentValue) {
        // The value passed is the sheet state's isVisible, which is false only while currentValue
        // is Hidden.
        effect(OverlayEffect.OptionsBottomSheet.State(bottomSheetState.isVisible, true))
    }

    // This restarts on each change of the flag. The animation is launched in the remembered scope
    // rather than the effect's own scope, so a restart does not cancel an animation that is
    // already running.
    LaunchedEffect(isVisible) {
        coroutineScope.launch {
            if (isVisible) {
                bottomSheetState.show()
            } else {
                effect(OverlayEffect.Support.Hide)
                bottomSheetState.hide()
            }
        }
    }

    // The sheet's hide callback and the close button both go through the same lambda, so both send
    // the Support hide effect before hiding.
    val bottomSheetData = BottomSheetData(
        title = title,
        content = { content() },
        onBottomSheetHide = { onOptionsBottomSheetHide() }
    )

    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = { onOptionsBottomSheetHide() },
        sheetState = bottomSheetState
    ) {
    }
}

@Composable
internal fun CreateContentByOrderStateCode(
    orderStateCode: OrderStateCode?,
    orderManagementData: OrderManagementData,
    state: SupportViewState,
    isOnline: Boolean,
    traderTelephone: String
) = with(orderManagementData) {
    val deliveringData = orderManagementData.deliveringData
    val buildData = orderManagementData.buildData
    val deliveredData = orderManagementData.deliveredData
    // A null code, or any code not listed here, renders no content.
    when (orderStateCode) {
        OrderStateCode.ACCEPTED_PICKUP,
        OrderStateCode.ACCEPTED_PLANNED,
        OrderStateCode.ACCEPTED_EXPRESS -> {
            AcceptedContent(acceptedData, state, traderTelephone)
        }
        OrderStateCode.BUILD,
        OrderStateCode.BUILD_PICKUP -> {
            buildData.BuildContent(state, traderTelephone)
        }
        OrderStateCode.DELIVERING -> {
            DeliveringContent(deliveringData, state)
        }
        OrderStateCode.ASSEMBLE_COMPLETE_DELIVERY -> {
            DeliveryAssembleCompleteContent(deliveringData, state)
        }
        OrderStateCode.DELIVERED,
        OrderStateCode.FINISHED_PICKUP -> {
            deliveredData.DeliveredContent(state)
        }
        OrderStateCode.DELAY -> {
            DelayContent(delayData, state, traderTelephone)
        }
        OrderStateCode.PAYMENT_FAILURE -> {
            PaymentFailureContent(paymentFailureData, state)
        }
        OrderStateCode.CANCELLED -> {
            CancelledContent(cancelledData, state)
        }
        OrderStateCode.UPDATING -> {
            OrderUpdatingContent(orderUpdatingContent, state)
        }
        OrderStateCode.ASSEMBLE_COMPLETE_PICKUP,
        OrderStateCode.ORDER_PREPARING -> {
            // Example: with ASSEMBLE_COMPLETE_PICKUP and isOnline true the QR-code content is
            // shown. With isOnline false the waiting-for-client content is shown instead.
            if (isOnline) {
                GetByQrCodeContent(getByQrCode, state, traderTelephone)
            } else {
                WaitingForClientContent(waitingForClient, state, traderTelephone)
            }
        }
        else -> Unit
    }
}

@Composable
internal fun CreateContentByOrderStatusCode(
    orderStatusCode: OrderStatusCode?,
    orderManagementData: OrderManagementData,
    state: SupportViewState,
    traderTelephone: String
) = with(orderManagementData) {
    // Only five status codes have content here, and ACCEPTED uses the same accepted data as the
    // ACCEPTED_* state codes. Any other status, or null, renders nothing.
    when (orderStatusCode) {
        OrderStatusCode.ACCEPTED -> {
            AcceptedContent(acceptedData, state, traderTelephone)
        }
        OrderStatusCode.ASSEMBLING -> {
            buildData.BuildContent(state, traderTelephone)
        }
        OrderStatusCode.DELIVERING -> {
            DeliveringContent(deliveringData, state)
        }
        OrderStatusCode.CANCELLED -> {
            CancelledContent(cancelledData, state)
        }
        OrderStatusCode.UPDATING -> {
            OrderUpdatingContent(orderUpdatingContent, state)
        }
        else -> Unit
    }
}

@Composable
internal fun CreateContentByOfflinePurchases(
    orderManagementData: OrderManagementData,
    state: SupportViewState
) = with(orderManagementData) {
    // No code is consulted, so the offline-purchases content is always rendered.
    OfflinePurchasesContent(offlinePurchasesData, state)
}
