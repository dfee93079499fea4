/*
 * Adapts the shared delivery-change-with-lifecycle middleware to the stamps all-goods screen. Its
 * constructor forwards three injected functions to the base adapter: an effect filter, a
 * lifecycle-state getter and a predicate on state that decides whether initial values may be
 * updated.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnDeliveryChangedWithLifecycleMiddlewareAdapter(
    extractOnDeliveryChangedEffect: (Flow<StampsAllGoodsEffect>) -> Flow<StampsAllGoodsEffect.LifecycleChanged>,
    extractLifecycleState: (StampsAllGoodsEffect.LifecycleChanged) -> LifecycleState,
    allowUpdateInitValues: (StampsAllGoodsState) -> Boolean
) : OnDeliveryChangedWithLifecycleMiddleware.Adapter<
    StampsAllGoodsEffect,
    StampsAllGoodsState,
    StampsAllGoodsEffect.LifecycleChanged,
    >(
    effectFilter = extractOnDeliveryChangedEffect,
    getLifecycleState = extractLifecycleState,
    allowUpdateInitValues = allowUpdateInitValues
) {
    override suspend fun FlowCollector<StampsAllGoodsEffect>.onDeliveryTypeChanged(
        deliveryType: DeliveryType,
        isQrReceiveMethod: Boolean,
        state: StampsAllGoodsState
    ) {
        // Whatever the new delivery type or QR receive method, the screen responds by emitting a
        // Back navigation effect, so it leaves rather than reloading.
        emit(StampsAllGoodsEffect.Navigation.Back)
    }
}
