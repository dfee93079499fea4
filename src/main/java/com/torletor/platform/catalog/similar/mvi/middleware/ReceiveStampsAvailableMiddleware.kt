/*
 * Turns the stamps repository's stream of available stamps into AvailableStampsLoaded effects.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect.AvailableStampsLoaded
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : Middleware<GoodsSimilarEffect, GoodsSimilarState> {

    override fun invoke(
        actions: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>
    ): Flow<GoodsSimilarEffect> = stampsRepository.availableStampsFlow.map {
        AvailableStampsLoaded(it)
    }
}
