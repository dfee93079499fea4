/*
 * Turns each pickup-only or delivery-only effect into a single RequestChangeMission effect; any
 * other effect is dropped, so RequestChangeMission is the only effect the returned flow carries.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Requests a mission change whenever the goods become pickup-only or delivery-only.
 */
class ChangeMissionMiddleware : (Flow<GoodsDetailsEffect>, Flow<Any>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        otherFlow: Flow<Any>
    ): Flow<GoodsDetailsEffect> = effects
        .filter { it is GoodsDetailsEffect.PickupOnly || it is GoodsDetailsEffect.DeliveryOnly }
        .transformLatest {
            // transformLatest cancels the inner flow started for an earlier matching effect as
            // soon as a newer one arrives.
            emitAll(
                flow {
                    emit(GoodsDetailsEffect.RequestChangeMission)
                }
            )
        }
}
