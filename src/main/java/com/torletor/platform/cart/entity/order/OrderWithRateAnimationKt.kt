@file:JvmName("OrderWithRateAnimationKt")

package com.torletor.platform.cart.entity.order

import com.torletor.platform.entity.cart.OrderStateCode

fun Order.mapToOrderWithAnimation(
    isRatingNew: Boolean?,
    code: String
): OrderWithRateAnimation {
    // Both branches set idForRateNew to code. The state is copied only for a new rating on
    // ASSEMBLE_COMPLETE_PICKUP.
    val order: Order = if (isRatingNew == true && state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP) {
        val copyState = state.copy()
        copy(state = copyState, idForRateNew = code)
    } else {
        copy(idForRateNew = code)
    }
    // Index -1 means no star is selected. All five stars start with zero delay and disabled.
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
