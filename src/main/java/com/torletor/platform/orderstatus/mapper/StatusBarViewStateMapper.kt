/*
 * Builds the order status bar from OrderStatusState: whether it is shown, plus a lambda that lays
 * out the steps. The order state code is turned into a step index by ordinalValue. Each step
 * position then gets a background, an icon from statusBarIconRes and an icon colour based on where
 * it sits relative to that index. Colours are read from LocalAppColors.current only when the steps
 * lambda runs, not when invoke is called.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.StatusBarItem
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.uikit.LocalAppColors

class StatusBarViewStateMapper : (OrderStatusState) -> OrderStatusViewState.StatusBarViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.StatusBarViewState {

        val orderStateCode = state.order?.state?.code
        val typeOrder = state.typeOrder

        // A null code hides the bar, as do payment failure and cancellation, even though
        // ordinalValue could still map those codes to a stage.
        val isVisible = orderStateCode != null &&
                orderStateCode != OrderStateCode.PAYMENT_FAILURE &&
                orderStateCode != OrderStateCode.CANCELLED
        val isDelivery = typeOrder == OrderStatusState.TypeOrder.DELIVERY

        return OrderStatusViewState.StatusBarViewState(
            isVisible = isVisible,
            steps = step@{
                // A stage of -1 comes from a null code, from codes with no defined stage, or from
                // a code that exists only for delivery on a pickup order.
                val stepIndex = orderStateCode.ordinalValue(isDelivery)

                // Если стадия не определена
                if (stepIndex == -1) {
                    return@step emptyList()
                }

                buildList {
                    // DELAY overrides the order-type colour, so a delayed order shows a yellow
                    // active step for both delivery and pickup.
                    val activeItemColor = if (orderStateCode == OrderStateCode.DELAY) {
                        LocalAppColors.current.accentYellow
                    } else {
                        when (typeOrder) {
                            OrderStatusState.TypeOrder.DELIVERY -> LocalAppColors.current.accentBlue
                            OrderStatusState.TypeOrder.PICKUP -> LocalAppColors.current.mainPrimary
                        }
                    }

                    // Для доставки пять шагов, для самовывоза — четыре
                    val stepCount = if (isDelivery) 0..4 else 0..3
                    // For example, with delivery and stepIndex 2, only step 2 gets the active
                    // background and the backgroundPrimary icon colour. Steps 0 and 1 get
                    // textSecondary as already passed, and steps 3 and 4 get backgroundTertiary.
                    // ordinalValue returns at most 4 for delivery and 3 for pickup, so the index
                    // always falls inside the range.
                    stepCount.forEach { step ->
                        add(
                            StatusBarItem(
                                backgroundColor = if (stepIndex == step) {
                                    activeItemColor
                                } else {
                                    LocalAppColors.current.backgroundSecondary
                                },
                                imageRes = step.statusBarIconRes(
                                    orderStateCode = orderStateCode,
                                    typeOrder = typeOrder,
                                    isDelivery = isDelivery
                                ),
                                iconColor = when {
                                    step == stepIndex -> LocalAppColors.current.backgroundPrimary
                                    step < stepIndex -> LocalAppColors.current.textSecondary
                                    else -> LocalAppColors.current.backgroundTertiary
                                }
                            )
                        )
                    }
                }
            }
        )
    }
}
