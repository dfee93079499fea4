/*
 * Wraps a store built from the given StoreData and forwards each effect to it unchanged. It
 * exposes the store's state converted by toPublicState, and its first start call triggers the
 * initial loads.
 */
package com.torletor.kmp.rate.rateorder.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rate.rateorder.mapper.toPublicState
import com.torletor.kmp.rate.rateorder.publicstate.RateOrderPublicState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class RateOrderModel(
    scope: CoroutineScope,
    data: StoreData<RateOrderEffect, RateOrderState>,
) : ScreenModel<RateOrderState, RateOrderEffect, RateOrderPublicState>,
    CoroutineScope by scope {

    private val store: Store<RateOrderEffect, RateOrderState> = makeStore(data)

    /**
     * Only start reads and sets this flag, so repeated start calls do not queue the loads again on
     * the same instance.
     */
    private var started: Boolean = false

    /**
     * The mapped flow runs in this model's scope on data.dispatchers.default.
     */
    override val publicStateFlow: StateFlow<RateOrderPublicState> = store.stateFlow.map(
        this,
        data.dispatchers.default,
        RateOrderState::toPublicState,
    )

    override fun effect(effect: RateOrderEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        // Feedback.Load is queued before LoadTips.
        store.effect(RateOrderEffect.Feedback.Load)
        store.effect(RateOrderEffect.LoadTips)
    }
}
