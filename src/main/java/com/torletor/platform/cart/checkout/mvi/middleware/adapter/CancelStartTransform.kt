package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Expects a CallPromoEffect holding Cancel.Start; any other input throws ClassCastException at the
 * casts below.
 */
internal suspend fun transformCancelStart(collector: FlowCollector<PromoEffect.Cancel.Start>, feature: CheckoutEffect) {
    val effect = (feature as CheckoutEffect.CallPromoEffect).promoEffect
    effect as PromoEffect.Cancel.Start
    collector.emitAll(flowOf(effect))
}
