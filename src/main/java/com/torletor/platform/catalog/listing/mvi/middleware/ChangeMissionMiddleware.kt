/*
 * Turns each navigation effect that opens the pickup-only or delivery-only sheet into a
 * RequestChangeMission effect, so other handlers can react to the mission change.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ChangeMissionMiddleware : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(effects: Flow<GoodsListingEffect>, states: Flow<GoodsListingState>): Flow<GoodsListingEffect> =
        effects
            .filter { it is GoodsListingEffect.Navigation.OnlyPickupSheet || it is GoodsListingEffect.Navigation.OnlyDeliverySheet }
            .transformLatest {
                emitAll(flow { emit(GoodsListingEffect.RequestChangeMission) })
            }
}
