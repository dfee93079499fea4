/*
 * Turns picker or courier tips clicks on the order details screen into a request to open the tips
 * screen. For each click it reads one state and picks the layout id that matches the recipient. It
 * then logs an analytics event, pushes a SendTips side effect into the shared flow and emits
 * ScreenOpened downstream. Clicks with a null or blank layout id are dropped with no analytics and
 * no side effect.
 */
package com.torletor.platform.orderdetails.mvi.middleware.tips

import com.torletor.platform.cart.TipsRecipient
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.ScreenOpened
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class OpenSendTipsScreenMiddleware(
    val cartAnalytics: CartAnalytics,
    val sideEffectsFlow: MutableSharedFlow<OrderDetailsEffect.SideEffect>
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    override fun invoke(
        effectsFlow: Flow<OrderDetailsEffect>,
        stateFlow: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> =
        effectsFlow
            .filter { effect ->
                effect is OrderDetailsEffect.Tips.OnTipsToPickerClicked ||
                    effect is OrderDetailsEffect.Tips.OnTipsToCourierClicked
            }
            .transform { effect ->
                val state = stateFlow.first()
                // This throws inside the flow, so a click that comes before an order is in state
                // fails the collected flow instead of being skipped.
                val order = state.order ?: error("Order must not be null")
                val id = order.id

                // A blank or missing layout id means there is no tips screen to open
                val data = when (effect) {
                    OrderDetailsEffect.Tips.OnTipsToPickerClicked ->
                        state.pickerLayoutId?.takeIf(String::isNotBlank)?.let { layoutId ->
                            MiddlewareData(tipsRecipient = TipsRecipient.PICKER, layoutId = layoutId)
                        }
                    OrderDetailsEffect.Tips.OnTipsToCourierClicked ->
                        state.courierLayoutId?.takeIf(String::isNotBlank)?.let { layoutId ->
                            MiddlewareData(tipsRecipient = TipsRecipient.COURIER, layoutId = layoutId)
                        }
                    else -> null
                } ?: return@transform

                // Analytics runs only after a usable layout id was found, so dropped clicks are
                // not counted.
                when (effect) {
                    OrderDetailsEffect.Tips.OnTipsToPickerClicked -> cartAnalytics.pickerOrderPressed(id)
                    OrderDetailsEffect.Tips.OnTipsToCourierClicked -> cartAnalytics.courierOrderPressed(id)
                    else -> Unit
                }

                // The side effect is emitted before ScreenOpened, so SendTips reaches the shared
                // flow first.
                sideEffectsFlow.emit(
                    OrderDetailsEffect.SideEffect.SendTips(data.layoutId)
                )
                emit(ScreenOpened(data.tipsRecipient))
            }

    /**
     * Holds the recipient together with the layout id chosen for it in the click handling above.
     */
    data class MiddlewareData(val tipsRecipient: TipsRecipient, val layoutId: String)
}
