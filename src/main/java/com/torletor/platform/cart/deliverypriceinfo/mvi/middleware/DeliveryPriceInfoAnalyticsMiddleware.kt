/*
 * Turns the bottom sheet's Init effect into an InfoShown effect, the kind AnalyticsMiddleware
 * reports as a shown event. The state stream is not used.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi.middleware

import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetEffect.Analytics
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class DeliveryPriceInfoAnalyticsMiddleware :
    (Flow<DeliveryPriceInfoBottomSheetEffect>, Flow<DeliveryPriceInfoBottomSheetState>) -> Flow<DeliveryPriceInfoBottomSheetEffect> {
    // Turns each Init effect into an InfoShown analytics effect
    override fun invoke(
        actions: Flow<DeliveryPriceInfoBottomSheetEffect>,
        states: Flow<DeliveryPriceInfoBottomSheetState>
    ): Flow<DeliveryPriceInfoBottomSheetEffect> {
        return actions
            .filterIsInstance<DeliveryPriceInfoBottomSheetEffect.Init>()
            .transformLatest {
                emitAll(
                    flow {
                        emit(Analytics.InfoShown)
                    })
            }
    }
}
