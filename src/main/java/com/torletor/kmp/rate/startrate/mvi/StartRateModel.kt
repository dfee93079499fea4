/*
 * Wraps a store built from the given StoreData as a screen model. Effects go straight to the
 * store. The store's state flow is mapped, in this model's delegated scope and on the default
 * dispatcher, into a public state that exposes only the fields the screen shows. start sends the
 * order lookup effect once, and only when lookupOnStart is set; later calls do nothing.
 */
package com.torletor.kmp.rate.startrate.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rate.startrate.publicstate.StartRatePublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class StartRateModel(
    scope: CoroutineScope,
    data: StoreData<StartRateEffect, StartRateState>,
    private val lookupOnStart: Boolean
) : ScreenModel<StartRateState, StartRateEffect, StartRatePublicState>,
    CoroutineScope by scope{

    private val store: Store<StartRateEffect, StartRateState> = makeStore(data)

    /**
     * Copies twelve of the state fields. autoShow, goalsId, stateCode, the tip, picker and courier
     * fields, and feedbackOptions are not exposed.
     */
    override val publicStateFlow: StateFlow<StartRatePublicState> =
        store.stateFlow
            .map(
                scope = this,
                mainContext = data.dispatchers.default
            ) { state ->
                StartRatePublicState(
                    orderId = state.orderId,
                    goodsPictures = state.goodsPictures,
                    goodsCount = state.goodsCount,
                    paySum = state.paySum,
                    deliveryDateMillis = state.deliveryDateMillis,
                    deliveryType = state.deliveryType,
                    ratingStarsState = state.ratingStarsState,
                    isOfflinePurchase = state.isOfflinePurchase,
                    locationFormat = state.locationFormat,
                    source = state.source,
                    fullScreen = state.fullScreen,
                    isNewRate = state.isNewRate,

                )
            }

    /**
     * Set by the first start call, so later calls never send a second lookup effect.
     */
    private var started = false

    override fun effect(effect: StartRateEffect) = store.effect(effect)

    override fun start() {
        if (!started) {
            started = true
            if (lookupOnStart) {
                store.effect(StartRateEffect.OrderLookup.Start)
            }
        }
    }
}
