/*
 * Top-level mapper that turns OrderCancelState plus the screen's fixed arguments into the whole
 * OrderCancelViewState. Helper mappers and formatters are created once per instance from the
 * Context. On each call it hands reasons, bottom buttons and the bottom sheet to those helpers,
 * and builds the header text from the arguments. The bottom buttons are mapped first because the
 * older isCancelButtonEnabled flag is read back from them.
 */
package com.torletor.platform.cart.order.cancel.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.order.cancel.OrderCancelArguments
import com.torletor.platform.cart.order.cancel.OrderCancelViewState
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelState
import com.torletor.platform.cart.order.cancel.mvi.isCancellationReasonExpEnabled
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.uikit.components.ProductIconState

class OrderCancelStateToViewStateMapper(
    private val context: Context,
    private val arguments: OrderCancelArguments,
) : Function1<OrderCancelState, OrderCancelViewState> {

    /**
     * These helpers hold only the Context and are reused on every invoke call.
     */
    private val dateFormatter = DateFormatter(context)
    private val pricesStateMapper = PricesStateMapper(context)
    private val bottomSheetStateToViewStateMapper = BottomSheetStateToViewStateMapper(context)
    private val reasonsViewStateMapper = OrderCancelReasonsViewStateMapper()
    private val bottomButtonsViewStateMapper = OrderCancelBottomButtonsViewStateMapper()

    override operator fun invoke(state: OrderCancelState): OrderCancelViewState {
        val isCancellationReasonExpEnabled = state.isCancellationReasonExpEnabled
        // Computed once and used twice: for isCancelButtonEnabled and as bottomButtons. When no
        // button has CANCEL_ORDER, the flag falls back to false.
        val bottomButtonsViewState = bottomButtonsViewStateMapper(state = state)
        // isPickupOrder uses the same exact "pickup" comparison as the reason categorization, so
        // both agree on the delivery type.
        return OrderCancelViewState(
            productIconState = ProductIconState(
                size = ProductIconState.Size.Dp52,
                items = arguments.productIcons,
            ),
            orderInfoText = buildString {
                // With a delivery date the text reads "day title • goods count • price". Without
                // one it starts at the goods count.
                arguments.deliveryDate?.let {
                    // The day name comes from the shared DATE_FORMAT, so the device locale read
                    // when that formatter was created sets the month name.
                    append(dateFormatter.getDayTitle(it, dayNameFormat = { date -> DATE_FORMAT.format(date) }))
                    append(" • ")
                }
                // goodsCount picks the plural form and also fills the number in the string.
                append(context.resources.getQuantityString(R.plurals.lp_cart_goods_plural, arguments.goodsCount, arguments.goodsCount))
                append(" • ")
                // The price always ends the line, so no separator follows it.
                append(pricesStateMapper.formatCost(arguments.paySum))
            },
            reasons = reasonsViewStateMapper(state),
            comment = OrderCancelViewState.Comment(
                text = state.comment.text,
                counter = "${state.comment.text.length}/200",
            ),
            isCancelButtonEnabled = arrayOf(bottomButtonsViewState.primary, bottomButtonsViewState.secondary)
                .filterNotNull()
                .firstOrNull { it.action == OrderCancelViewState.BottomButtonsViewState.Action.CANCEL_ORDER }
                ?.isEnabled ?: false,
            isCancelButtonLoading = state.isOrderCanceling,
            bottomSheetViewState = bottomSheetStateToViewStateMapper(state = state),
            isCancelAlertShown = state.isAlertShown,
            isBottomSheetEnable = !state.isOrderCanceling,
            isCancellationReasonExpEnabled = isCancellationReasonExpEnabled,
            isPickupOrder = state.orderDeliveryData.deliveryType == "pickup",
            bottomButtons = bottomButtonsViewState,
        )
    }
}
