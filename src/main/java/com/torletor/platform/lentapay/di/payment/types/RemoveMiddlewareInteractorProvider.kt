/*
 * Defers building the LentaPay removal interactor until invoked, holding only the dependency
 * container and payment arguments until then.
 */
package com.torletor.platform.lentapay.di.payment.types

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.lentapay.di.LentaPayDependencies
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingRemoveMiddlewareAdapter

internal class RemoveMiddlewareInteractorProvider(
    private val dependencies: LentaPayDependencies,
    private val arguments: PaymentArguments
) : () -> Any {

    /**
     * Repository, logger and service references are read from dependencies on each call, not at
     * construction; every call returns a new interactor with its own adapter, typed as Any so
     * callers must cast.
     */
    override fun invoke(): Any =
        LentaPayPaymentTypesRemoveInteractor(
            arguments = arguments,
            cartCheckoutRepository = dependencies.cartCheckoutRepository,
            paymentAvailableRepository = dependencies.paymentAvailableRepository,
            paymentMethodsRepository = dependencies.paymentMethodsRepository,
            logger = dependencies.logger,
            cartAnalytics = dependencies.cartAnalytics,
            cartCache = dependencies.cartCache,
            cachedUserRepository = dependencies.cachedUserRepository,
            addressesService = dependencies.addressesService,
            adapter = PaymentBindingRemoveMiddlewareAdapter()
        )
}
