/*
 * Builds the delivery price info sheet's Store from the injected actors, the reducer and an
 * initial state, and exposes it through the interactor contract. Effects passed to effect are
 * forwarded to the store, state is read from its stateFlow, and the store starts with one Init
 * effect.
 */
package com.torletor.platform.cart.deliverypriceinfo.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DeliveryPriceInfoBottomSheetModel(
    actors: Set<(Flow<DeliveryPriceInfoBottomSheetEffect>, Flow<DeliveryPriceInfoBottomSheetState>) -> Flow<DeliveryPriceInfoBottomSheetEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cartCache: CartCache
) : DeliveryPriceInfoBottomSheetInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store = Store(
        this,
        StoreData(
            middlewares = actors,
            initialState = DeliveryPriceInfoBottomSheetState(
                isAuthorized = false,
                cartCache = cartCache,
                isCartEmpty = cartCache.getCart() == null || cartCache.getGoods().isNullOrEmpty(),
                isNewUser = false
            ),
            initialEffects = listOf(DeliveryPriceInfoBottomSheetEffect.Init),
            logger = logger,
            reducer = DeliveryPriceInfoBottomSheetReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<DeliveryPriceInfoBottomSheetState>
        get() = store.stateFlow

    override fun effect(effect: DeliveryPriceInfoBottomSheetEffect) {
        store.effect(effect)
    }
}
