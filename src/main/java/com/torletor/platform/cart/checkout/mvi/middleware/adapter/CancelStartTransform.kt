/*
 * Turns a checkout effect flow into a flow of promocode cancel starts: the filter keeps only
 * matching wrapper effects, and transformLatest unwraps each to its inner start effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal suspend fun transformCancelStart(collector: FlowCollector<PromoEffect.Cancel.Start>, feature: CheckoutEffect) {
    // These casts rely on CancelStartFilter having passed only CallPromoEffect wrappers holding a
    // Cancel.Start; other input would throw.
    val effect = (feature as CheckoutEffect.CallPromoEffect).promoEffect
    effect as PromoEffect.Cancel.Start
    collector.emitAll(flowOf(effect))
}

internal class CancelStartTransform : (Flow<CheckoutEffect>) -> Flow<PromoEffect.Cancel.Start> {
    /**
     * With transformLatest, a new effect cancels any block still running for the previous one.
     */
    override fun invoke(source: Flow<CheckoutEffect>): Flow<PromoEffect.Cancel.Start> =
        CancelStartFilter(source).transformLatest { feature -> transformCancelStart(this, feature) }
}
