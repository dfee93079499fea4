/*
 * Maps each only-pickup or only-delivery sheet navigation effect to a mission change request and
 * discards every other effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * As a function type, an instance is called directly with the effect and action streams.
 */
class ChangeMissionMiddleware :
    (Flow<GoodsSearchEffect>, Flow<Any>) -> Flow<GoodsSearchEffect> {
    // Emits a mission change request for every only-pickup or only-delivery sheet navigation effect.
    override fun invoke(effects: Flow<GoodsSearchEffect>, actions: Flow<Any>): Flow<GoodsSearchEffect> {
        return effects
            .filter {
                it is GoodsSearchEffect.Navigate.OnlyPickupSheet ||
                        it is GoodsSearchEffect.Navigate.OnlyDeliverySheet
            }
            .transformLatest {
                // transformLatest cancels this block if a newer matching effect arrives first; the
                // inner flow emits one request and completes.
                emitAll(
                    flow {
                        emit(GoodsSearchEffect.RequestChangeMission)
                    }
                )
            }
    }
}
