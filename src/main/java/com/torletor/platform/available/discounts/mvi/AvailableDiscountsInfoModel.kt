/*
 * Builds the discounts Store and exposes it through the interactor. On construction it takes the
 * experiment variant, builds the initial state, and wires the middlewares, the reducer and the
 * logger into a Store. That Store runs in this model's main coroutine scope. Callers send effects
 * and read stateFlow.
 */
package com.torletor.platform.available.discounts.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.ExpNewOfferNewUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class AvailableDiscountsInfoModel(
    middlewares: Set<(Flow<AvailableDiscountsInfoEffect>, Flow<AvailableDiscountsInfoState>) -> Flow<AvailableDiscountsInfoEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    user: ExpNewOfferNewUser
) : AvailableDiscountsInfoInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<AvailableDiscountsInfoEffect, AvailableDiscountsInfoState>

    override val stateFlow: StateFlow<AvailableDiscountsInfoState>

    init {
        // The variant decides the offer flags. TEST_A sets isShowOffer, and TEST_B sets hideOffer.
        // Any other variant leaves both false, and enabledOffer comes from isEnabled().
        val initialState = AvailableDiscountsInfoState(
            discountsInfo = DiscountsInfo(),
            newPromoOverrideData = null,
            enabledOffer = user.isEnabled(),
            isShowOffer = user == ExpNewOfferNewUser.TEST_A,
            hideOffer = user == ExpNewOfferNewUser.TEST_B,
            isCart = false,
            isShopCondition = false,
            deliveryType = DeliveryType.delivery
        )
        val storeData = StoreData(
            middlewares = middlewares,
            initialState = initialState,
            initialEffects = listOf(),
            logger = logger,
            reducer = AvailableDiscountsInfoReducer(),
            dispatchers = dispatchers
        )
        // The store uses this model as its scope, so its coroutines live in
        // ModelCoroutineScopeMain. stateFlow is assigned only after the store exists.
        store = Store(this, storeData)
        stateFlow = store.stateFlow
    }

    /**
     * Every external effect goes through the store built in init.
     */
    override fun effect(effect: AvailableDiscountsInfoEffect) {
        store.effect(effect)
    }
}
