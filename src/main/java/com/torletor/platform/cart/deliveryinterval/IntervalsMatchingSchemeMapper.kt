/*
 * Maps each entry Source to an interval matching scheme: checkout sources get CHECKOUT and order
 * sources get BY_SLOT.
 */
package com.torletor.platform.cart.deliveryinterval

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments.Source
import com.torletor.platform.cart.entity.IntervalsMatchingScheme

fun Source.toIntervalsMatchingScheme(): IntervalsMatchingScheme =
    when (this) {
        Source.CHECKOUT, Source.CHECKOUT_STEP_2, Source.POPUP_DELIVERY_CHANGED,
        Source.ORDER_CHECKOUT_ACTIVITY -> IntervalsMatchingScheme.CHECKOUT
        Source.ORDER_DETAILS, Source.ORDERS_HISTORY, Source.ORDER_CANCEL,
        Source.ORDER_STATUS -> IntervalsMatchingScheme.BY_SLOT
    }
