/*
 * Turns EvaluateMiddleware results into home-screen overlay effects, picking the effect by the
 * argument's type. An OrderRate becomes RateOrder.NewLoaded and an OrderItemForRate becomes
 * RateOrder.OldLoaded. Both overloads pass the value through unchanged.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware

class EvaluateEffectAdapter : EvaluateMiddleware.EffectAdapter<HomeEffect>() {
    override fun invoke(rate: OrderRate): HomeEffect = OverlayCandidateStorageEffect.RateOrder.NewLoaded(rate)
    override fun invoke(rate: OrderItemForRate): HomeEffect = OverlayCandidateStorageEffect.RateOrder.OldLoaded(rate)
}
