/*
 * Returns the delivery interval type held by the shared checkout state repository, read again on
 * every call, so callers see whatever it holds at that moment.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.BaseCheckoutStateRepository
import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository

class CurrentDeliveryIntervalTypeRepositoryImpl(
    private val baseCheckoutStateRepository: BaseCheckoutStateRepository
) : CurrentDeliveryIntervalTypeRepository {

    override fun getCurrentDeliveryType(): CheckoutDeliveryIntervalType {
        return baseCheckoutStateRepository.deliveryIntervalType
    }
}
