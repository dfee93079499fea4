/*
 * Adapts the shared payment binding removal middleware to LentaPay by fixing its effect and state
 * types to LentaPayPaymentTypesEffect and LentaPayPaymentTypesState. Every constructor argument is
 * passed by name, unchanged, to the base class, so this class adds no state of its own.
 * RemoveMiddlewareInteractorProvider constructs it, filling these arguments from
 * LentaPayDependencies and a fresh adapter.
 */
package com.torletor.platform.lentapay.di.payment.types

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingRemoveMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.user.CachedUserRepository

/**
 * LentaPay [PaymentBindingRemoveMiddleware] that always requires the special binding flag.
 */
internal class LentaPayPaymentTypesRemoveInteractor(
    arguments: PaymentArguments,
    cartCheckoutRepository: CartCheckoutRepository,
    paymentAvailableRepository: PaymentAvailableRepository,
    paymentMethodsRepository: PaymentMethodsRepository,
    logger: LentaLogger,
    cartAnalytics: CartAnalytics,
    cartCache: CartCache,
    cachedUserRepository: CachedUserRepository,
    addressesService: AddressesService,
    adapter: PaymentBindingRemoveMiddlewareAdapter,
) : PaymentBindingRemoveMiddleware<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    cartCheckoutRepository = cartCheckoutRepository,
    paymentAvailableRepository = paymentAvailableRepository,
    paymentMethodsRepository = paymentMethodsRepository,
    logger = logger,
    cartAnalytics = cartAnalytics,
    arguments = arguments,
    cartCache = cartCache,
    cachedUserRepository = cachedUserRepository,
    addressesService = addressesService,
    adapter = adapter,
) {

    /**
     * Declared as a getter with no backing field, so every read yields true; the base class
     * decides what the flag changes, and editing it here affects only this LentaPay subclass.
     */
    override val requiresSpecialBindingFlag: Boolean get() = true
}
