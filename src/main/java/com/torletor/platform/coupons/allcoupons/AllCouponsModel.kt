/*
 * Builds the screen's MVI store. The reducer computes each new state, and the injected effect
 * handlers get the effect and state flows and return further effects. The store runs inside this
 * model's main-dispatcher scope. The model only exposes the store's state flow and forwards
 * effects to it.
 */
package com.torletor.platform.coupons.allcoupons

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class AllCouponsModel(
    effectHandlers: Set<(Flow<AllCouponsStore.Effect>, Flow<AllCouponsStore.State>) -> Flow<AllCouponsStore.Effect>>,
    type: DeliveryType,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : AllCouponsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * GetCoupons is queued as an initial effect, so fetching starts as soon as the store is built.
     * The reducer then sets isLoading for it, and CouponsFetched or Error clears it.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = effectHandlers,
            initialState = AllCouponsStore.State(
                type,
                AllCouponsStore.State.ChipsState(),
                emptyList(),
                emptyList(),
                PromoCodesWrapper(),
                emptyList(),
                true,
                null,
                null,
                null,
                null,
                null
            ),
            initialEffects = listOf(AllCouponsStore.Effect.Coupons.GetCoupons),
            logger = logger,
            reducer = AllCouponsReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<AllCouponsStore.State> = store.stateFlow

    /**
     * Every effect, whether from the view or re-emitted by handlers, passes through the store. The
     * store applies the reducer and offers the effect to the handlers.
     */
    override fun effect(effect: AllCouponsStore.Effect) = store.effect(effect)
}
