/*
 * Utkonos variant of PaymentBindingMiddleware that forwards every dependency unchanged to the base
 * class. Its only behaviour is supplying the custom-scheme URLs that the payment binding flow uses
 * as its base, success and cancel targets. All three overrides return constants, and only the
 * success URL depends on which effect is being handled.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.services.api.addresses.AddressesService

/**
 * The constructor adds no state of its own, so this class behaves like the base class except for
 * the URL overrides.
 */
class UtkonosPaymentBindingMiddleware<Effect, State>(
    arguments: PaymentArguments,
    brandConfigProvider: BrandConfigProvider,
    paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
    paymentBindingAddRepository: PaymentBindingAddRepository,
    errorMessageProvider: PaymentBindingErrorMessageProvider,
    source: PaymentBindingMiddleware.Source,
    rateAppErrorMessage: () -> String,
    errorTextFormatter: ErrorTextFormatter,
    cartAnalytics: CartAnalytics,
    logger: LentaLogger,
    addressesService: AddressesService,
    cartCache: CartCache,
    adapter: PaymentBindingMiddleware.Adapter<Effect, State>,
) : PaymentBindingMiddleware<Effect,State>(
    arguments = arguments,
    brandConfigProvider = brandConfigProvider,
    paymentBindingTaldavelRepository = paymentBindingTaldavelRepository,
    paymentBindingAddRepository = paymentBindingAddRepository,
    errorMessageProvider = errorMessageProvider,
    source = source,
    rateAppErrorMessage = rateAppErrorMessage,
    errorTextFormatter = errorTextFormatter,
    cartAnalytics = cartAnalytics,
    logger = logger,
    addressesService = addressesService,
    cartCache = cartCache,
    adapter = adapter
) {

    /**
     * The base payments URL is the same for every effect and call.
     */
    override fun paymentsBaseUrl(): String = "example-app://payments"

    /**
     * Only an SBP add effect gets the sbpreturn URL; every other effect, for example a non-SBP add
     * or an existing-method payment, gets paymentSuccess.
     */
    override fun sbpSuccessUrl(effect: PaymentEffect): String {
        return when (effect) {
            is PaymentEffect.NewPayment.Add.Sbp -> "example-app://sbpreturn"
            else -> "example-app://paymentSuccess"
        }
    }

    /**
     * The effect is ignored, so every failed or cancelled payment, SBP or not, returns to the same
     * paymentCancel URL.
     */
    override fun failUrl(effect: PaymentEffect): String = "example-app://paymentCancel"
}
