/*
 * Sealed set of actions an order card can offer, so a when over it can be exhaustive without an
 * else.
 */
package com.torletor.platform.orderhistory.viewState

import com.torletor.uikit.components.RatingStars

sealed class ActiveActionType {
    data object EditOrder : ActiveActionType()

    data class RepeatOrder(val isOrderCanceled: Boolean) : ActiveActionType()
    data class RateOrderStars(val ratingStartData: RatingStars.RatingStarsData) : ActiveActionType()
    data object EditableOrder : ActiveActionType()
    data object RepeatPayment : ActiveActionType()
    data object None : ActiveActionType()

    /**
     * WillBeSoon is only a namespace and not itself a subtype. Its two nested objects are the
     * subtypes.
     */
    object WillBeSoon {
        data object WillBeSoonActive : ActiveActionType()

        data object WillBeSoonInactive : ActiveActionType()
    }
}
