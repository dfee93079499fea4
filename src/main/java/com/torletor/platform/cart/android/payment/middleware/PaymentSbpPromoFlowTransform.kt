/*
 * Keeps only SBP and Yandex Pay promo effects from the payment effect stream and maps each one to
 * a fixed, ordered sequence of analytics, navigation and banner effects. All other upstream
 * effects are dropped rather than passed through, so the result holds only these derived effects.
 * Because of flatMapLatest, a new promo effect cancels the inner flow still emitting for the
 * previous one.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.android.payment.PaymentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Turns SBP and Yandex Pay promo effects into the matching analytics,
 * navigation and banner effects; a newer promo effect cancels the previous one.
 */
internal class PaymentSbpPromoFlowTransform :
    (Flow<PaymentEffect>) -> Flow<PaymentEffect> {

    override fun invoke(upstream: Flow<PaymentEffect>): Flow<PaymentEffect> =
        upstream.filter { effect ->
            effect is PaymentEffect.SbpPromo || effect is PaymentEffect.YandexPayPromo
        }.flatMapLatest { effect ->
            flow {
                // Promo subtypes with no branch here fall to else and give an empty flow, so they
                // emit nothing.
                when (effect) {
                    is PaymentEffect.YandexPayPromo.PromoClick -> {
                        emit(PaymentEffect.Navigation.OpenYandexPayPromoForm)
                    }
                    is PaymentEffect.SbpPromo.SbpBannerClose -> {
                        // Within each branch, effects are emitted in the written order, so
                        // analytics come before the close or navigation effect.
                        emit(PaymentEffect.Analytics.SbpBannerClosed)
                        emit(PaymentEffect.Analytics.InfoSbpCheckoutShown)
                        emit(PaymentEffect.SbpBanner.Close)
                    }
                    is PaymentEffect.SbpPromo.SbpBannerClick -> {
                        emit(PaymentEffect.Analytics.InfoSbpCheckoutShown)
                        emit(PaymentEffect.Analytics.SbpBannerPressed)
                        emit(PaymentEffect.Navigation.OpenSbpComfortForm)
                    }
                    is PaymentEffect.SbpPromo.PromoClick -> {
                        emit(PaymentEffect.Analytics.BadgeSbpCheckoutPressed)
                        emit(PaymentEffect.Analytics.InfoSbpCheckoutShown)
                        emit(PaymentEffect.Navigation.OpenSbpPromoForm)
                    }
                    is PaymentEffect.SbpPromo.SbpBannerShown -> {
                        emit(PaymentEffect.Analytics.SbpBannerShown)
                    }
                    else -> Unit
                }
            }
        }
}
