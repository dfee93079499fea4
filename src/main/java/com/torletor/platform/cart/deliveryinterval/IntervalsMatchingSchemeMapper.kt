package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments.Source
import com.torletor.platform.cart.entity.IntervalsMatchingScheme

/**
 * This is an exhaustive when with no else branch, so a new Source value will not compile until it
 * is given a scheme here.
 */
fun Source.toIntervalsMatchingScheme(): IntervalsMatchingScheme =
    when (this) {
        Source.CART, Source.CART_AFTER_TOUCH, Source.CART_AFTER_EDIT_ORDER -> IntervalsMatchingScheme.CHECKOUT
        Source.ORDER_DETAILS, Source.ORDER_DETAILS_BY_PROMOTED_ACTION, Source.ORDER_DETAILS_AFTER_WARNING,
        Source.ORDER_DETAILS_AFTER_TOUCH -> IntervalsMatchingScheme.ORDER_DETAILS
    }
