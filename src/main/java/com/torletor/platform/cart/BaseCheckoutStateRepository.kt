/*
 * Holds mutable checkout delivery state: an interval type that starts as AUTO and an interval that
 * starts as null.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType

class BaseCheckoutStateRepository {

    var deliveryIntervalType: CheckoutDeliveryIntervalType =
        CheckoutDeliveryIntervalType.AUTO

    var deliveryInterval: DeliveryInterval? = null

}
