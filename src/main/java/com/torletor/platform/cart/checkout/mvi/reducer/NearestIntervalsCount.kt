package com.torletor.platform.cart.checkout.mvi.reducer

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal fun CheckoutState.calculateNearestIntervalsCountFor(): Int =
    if ((deliveryType.isDelivery && pickupMyselfState.isVisible) ||
        (expTwoIntervals && deliveryType.isDelivery) ||
        (deliveryType.isPickup && pickupMyselfState.isVisible)
    ) 2 else 4
