package com.torletor.platform.lentapay.di.payment.types

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.cart.android.payment.middleware.UtkonosPaymentBindingMiddleware
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.di.LentaPayDependencies
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every middleware built here shares the one flow given to this constructor, which it reaches
 * through a new adapter.
 */
internal class UtkonosPaymentBindingMiddlewareProvider(
    private val arguments: PaymentArguments,
    private val dependencies: LentaPayDependencies,
    private val formatter: LentaPayErrorTextFormatter,
    private val flow: MutableSharedFlow<Any>
) : () -> Any {

    /**
     * Builds a new middleware on each call, and its source is always NEW_PAYMENT. useTaldavel is
     * passed as a lambda, so the toggle is read each time the middleware calls it, not once when
     * it is built.
     */
    override fun invoke(): Any =
        UtkonosPaymentBindingMiddleware(
            arguments = arguments,
            brandConfigProvider = dependencies.brandConfigProvider,
            paymentBindingTaldavelRepository = dependencies.paymentBindingTaldavelRepository,
            paymentBindingAddRepository = dependencies.paymentBindingAddRepository,
            bindingErrorMessageProvider = dependencies.bindingErrorMessageProvider,
            source = PaymentBindingMiddleware.Source.NEW_PAYMENT,
            useTaldavel = {
                dependencies.toggleProvider.get(
                    ru.talrolor.config.api.DynamicToggle.PAYMENT.USE_TALDAVEL
                )
            },
            errorTextFormatter = formatter,
            cartAnalytics = dependencies.cartAnalytics,
            logger = dependencies.logger,
            addressesService = dependencies.addressesService,
            cartCache = dependencies.cartCache,
            middleware = PaymentBindingMiddlewareAdapter(dependencies.logger, flow),
        )
}
