/*
 * Defers construction of the Utkonos card binding middleware until invoked, then wires it from the
 * LentaPay dependency container, the given error formatter and the payment arguments. The source
 * is fixed to NEW_PAYMENT, and the adapter receives the logger plus the side-effect flow held
 * here, so every middleware built by one provider shares that single flow instance.
 */
package com.torletor.platform.lentapay.di.payment.types

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.cart.android.payment.middleware.UtkonosPaymentBindingMiddleware
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.di.LentaPayDependencies
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter.PaymentBindingMiddlewareAdapter
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UtkonosPaymentBindingMiddlewareProvider(
    private val arguments: PaymentArguments,
    private val dependencies: LentaPayDependencies,
    private val formatter: LentaPayErrorTextFormatter,
    private val flow: MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>
) : () -> Any {

    /**
     * Returns Any, so callers must cast; each call builds a new middleware and adapter. The
     * rateAppErrorMessage lambda looks up R.string.lp_cart_new_card only when called, using the
     * context held by dependencies at that time.
     */
    override fun invoke(): Any =
        UtkonosPaymentBindingMiddleware(
            arguments = arguments,
            brandConfigProvider = dependencies.brandConfigProvider,
            paymentBindingTaldavelRepository = dependencies.paymentBindingTaldavelRepository,
            paymentBindingAddRepository = dependencies.paymentBindingAddRepository,
            errorMessageProvider = dependencies.bindingErrorMessageProvider,
            source = PaymentBindingMiddleware.Source.NEW_PAYMENT,
            rateAppErrorMessage = { dependencies.context.getString(R.string.lp_cart_new_card) },
            errorTextFormatter = formatter,
            cartAnalytics = dependencies.cartAnalytics,
            logger = dependencies.logger,
            addressesService = dependencies.addressesService,
            cartCache = dependencies.cartCache,
            adapter = PaymentBindingMiddlewareAdapter(dependencies.logger, flow),
        )
}
