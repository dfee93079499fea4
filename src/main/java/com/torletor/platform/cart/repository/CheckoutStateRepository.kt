/*
 * Keeps the mutable checkout selections and routes the current delivery interval through to
 * BaseCheckoutStateRepository. Changing the interval goes through setNewCurrentDeliveryInterval,
 * which signals subscribers of CheckoutIntervalChangedSignalRepository and then stores the new
 * value.
 */
package com.torletor.platform.cart.repository

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.BaseCheckoutStateRepository
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.useraddress.data.UserStore

import kotlin.properties.Delegates

/**
 * Текущее состояние feature "Корзина"
 */
class CheckoutStateRepository(
    val baseCheckoutStateRepository: BaseCheckoutStateRepository,
    private val checkoutIntervalChangedSignalRepository: CheckoutIntervalChangedSignalRepository,
) {

    /**
     * The observable handlers here are empty, so assignments behave like plain fields.
     */
    var cartId: String? by Delegates.observable(null) { _, _, _ -> }

    /**
     * Адрес доставки
     */
    var deliveryAddress: UserAddress? by Delegates.observable(null) { _, _, _ -> }

    /**
     * Адрес магазина самовывоза
     */
    var pickupStore: UserStore? by Delegates.observable(null) { _, _, _ -> }

    var paymentType: PaymentType? by Delegates.observable(null) { _, _, _ -> }

    var noProductAction: NoProductAction? by Delegates.observable(null) { _, _, _ -> }

    var canAcceptEarly: Boolean by Delegates.observable(false) { _, _, _ -> }

    suspend fun setNewCurrentDeliveryInterval(interval: DeliveryInterval?) {
        // The comparison uses equals, so assigning an equal interval, or null over null, emits
        // nothing.
        if (baseCheckoutStateRepository.deliveryInterval != interval) {
            // The emit happens before the assignment, so a collector that runs right away may
            // still read the old interval; with no subscribers the signal is simply dropped.
            checkoutIntervalChangedSignalRepository.deliveryIntervalChangedMutableFlow.emit(Unit)
        }
        baseCheckoutStateRepository.deliveryInterval = interval
    }
}
