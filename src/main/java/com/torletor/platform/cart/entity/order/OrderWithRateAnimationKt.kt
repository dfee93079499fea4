/*
 * Converts an Order into an OrderWithRateAnimation that carries code as idForRateNew and a reset
 * rating-star state. orderIsRatingNew is always false, whatever isRatingNew is passed.
 */
@file:JvmName("OrderWithRateAnimationKt")

package com.torletor.platform.cart.entity.order

import com.torletor.platform.entity.cart.OrderStateCode

fun Order.mapToOrderWithAnimation(
    isRatingNew: Boolean?,
    code: String
): OrderWithRateAnimation {
    // Both branches set idForRateNew to code. With isRatingNew set, an ASSEMBLE_COMPLETE_PICKUP
    // state becomes ORDER_PREPARING.
    val order: Order = if (isRatingNew == true && state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP) {
        val copyState = state.copy(code = OrderStateCode.ORDER_PREPARING)
        copy(state = copyState, idForRateNew = code)
    } else {
        copy(idForRateNew = code)
    }
    // Index -1 marks that no star is selected yet; the five delay and animation slots start at
    // zero and false.
    val ratingState = RatingStarsState(
        indexOfSelectedRating = -1,
        isRatingUp = false,
        delays = MutableList(5) { 0L },
        withAnimation = MutableList(5) { false }
    )

    return OrderWithRateAnimation(
        order = order,
        ratingStartState = ratingState,
        orderIsRatingNew = false
    )
}
