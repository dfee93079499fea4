/*
 * Maps SBP promo and banner interactions from the checkout effect stream to follow-up effects:
 * analytics events plus a navigation or banner effect, in a fixed order for each interaction.
 * Because it is a function value, it can be handed to a middleware adapter that supplies the input
 * effects and collects the output.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class PaymentSbpPromoFlowLambda : (Flow<CheckoutEffect>) -> Flow<CheckoutEffect> {
    override fun invoke(flow: Flow<CheckoutEffect>): Flow<CheckoutEffect> {
        // Only payment-method effects wrapping one of the two promo effect types pass, and the
        // unchecked cast below depends on this filter.
        return flow
            .filter { it is CheckoutEffect.CallPaymentMethodsEffect && it.paymentEffect is PaymentEffect.SbpPromo || it is CheckoutEffect.CallPaymentMethodsEffect && it.paymentEffect is PaymentEffect.YandexPayPromo }
            .transformLatest { wish ->
                emitAll(flow {
                    when ((wish as CheckoutEffect.CallPaymentMethodsEffect).paymentEffect) {
                        is PaymentEffect.SbpPromo.PromoClick -> {
                            emit(CheckoutEffect.Analytics.BadgeSbpCheckoutPressed)
                            emit(CheckoutEffect.Analytics.InfoSbpCheckoutShown)
                            // Analytics events are emitted before navigation, so they reach the
                            // collector ahead of the screen change.
                            emit(CheckoutEffect.Navigation.OpenSbpPromoForm)
                        }
                        is PaymentEffect.YandexPayPromo.PromoClick -> {
                            emit(CheckoutEffect.Navigation.OpenYandexPayPromoForm)
                        }
                        is PaymentEffect.SbpPromo.SbpBannerClick -> {
                            emit(CheckoutEffect.Analytics.InfoSbpBannerCheckoutShown)
                            emit(CheckoutEffect.Analytics.SbpBannerPressed)
                            emit(CheckoutEffect.Navigation.OpenSbpComfortForm)
                        }
                        is PaymentEffect.SbpPromo.SbpBannerClose -> {
                            emit(CheckoutEffect.Analytics.SbpBannerClosed)
                            emit(CheckoutEffect.Analytics.InfoSbpBannerCheckoutShown)
                            emit(CheckoutEffect.SbpBanner.Close)
                        }
                        is PaymentEffect.SbpPromo.SbpBannerShown -> {
                            emit(CheckoutEffect.Analytics.SbpBannerShown)
                        }
                        else -> Unit
                    }
                })
            }
    }
}
