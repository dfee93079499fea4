/*
 * Draws the order-details bottom action button and routes its tap to one of the callbacks in
 * BottomButtonData according to the button type in the view state; the button is left out when it
 * is hidden or has no text.
 */
package com.torletor.platform.orderdetails.content

import java.util.Date
import androidx.compose.runtime.Composable
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.uikit.components.Buttons

internal data class BottomButtonData(
    val listeners: Listeners,
    val orderId: String,
    val isPickup: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?
) {
    /**
     * One callback per button type; only onRateOrderClick takes arguments, receiving the order id,
     * delivery date and delivery type.
     */
    data class Listeners(
        val onEditOrderClick: () -> Unit,
        val onContinueEditOrderClick: () -> Unit,
        val onRateOrderClick: (orderId: String, deliveryDate: Date?, deliveryType: String?) -> Unit,
        val onWillBeSoonClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit
    )
}

@Composable
internal fun ButtomButton(
    state: OrderDetailsViewState.BottomButtonViewState,
    data: BottomButtonData,
) {
    val actionButtonText = state.text
    // Both checks must pass: for example, isVisible true with text null or "" renders nothing, as
    // does isVisible false with any text.
    if (state.isVisible && !actionButtonText.isNullOrEmpty()) {
        Buttons.NavBarAnchorButton(
            text = actionButtonText,
            onClick = {
                with(data.listeners) {
                    // A button type not matched by the listed branches leaves the tap with no
                    // effect.
                    when (state.buttonType) {
                        OrderDetailsViewState.BottomButtonViewState.ButtonType.REPEAT_PAYMENT -> onRepeatPaymentClick()
                        OrderDetailsViewState.BottomButtonViewState.ButtonType.EDIT_ORDER -> onEditOrderClick()
                        OrderDetailsViewState.BottomButtonViewState.ButtonType.CONTINUE_EDIT_ORDER -> onContinueEditOrderClick()
                        OrderDetailsViewState.BottomButtonViewState.ButtonType.WILL_BE_SOON -> onWillBeSoonClick()
                        // Rating takes the order fields from data, not from state, so those values
                        // must be set on BottomButtonData.
                        OrderDetailsViewState.BottomButtonViewState.ButtonType.RATE_ORDER -> onRateOrderClick(
                            data.orderId,
                            data.deliveryDate,
                            data.deliveryType
                        )

                        OrderDetailsViewState.BottomButtonViewState.ButtonType.REPEAT_ORDER -> onRepeatOrderClick()
                        else -> {
                        }
                    }
                }
            },
            isMini = state.isPrimaryButton
        )
    }
}
