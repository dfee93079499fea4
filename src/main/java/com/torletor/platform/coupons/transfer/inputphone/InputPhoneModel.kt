/*
 * Builds the screen's MVI store and exposes it through the interactor contract. The store runs in
 * the scope delegated to ModelCoroutineScopeMain. It combines the injected middlewares,
 * InputPhoneReducer and an initial state seeded from the coupon arguments. Effects go straight
 * into the store, and state is read from its stateFlow. Side effects arrive on an injected channel
 * instead of coming from the store.
 */
package com.torletor.platform.coupons.transfer.inputphone

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.coupons.transfer.InputPhoneArguments
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class InputPhoneModel(
    middleware: Set<@JvmSuppressWildcards Middleware<InputPhoneEffect, InputPhoneState>>,
    appDispatchers: AppDispatchers,
    lentaLogger: LentaLogger,
    arguments: InputPhoneArguments,
    sideEffects: Channel<InputPhoneSideEffect>
) : InputPhoneInteractor,
    CoroutineScope by ModelCoroutineScopeMain(
        appDispatchers
    ) {

    /**
     * The store is given this model as its scope, so its work stops when that scope is cancelled;
     * only the coupon fields are set here, and every other state field keeps its default.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middleware,
            initialState = InputPhoneState(
                couponId = arguments.couponId,
                couponCode = arguments.couponCode,
                couponTitle = arguments.couponTitle
            ),
            logger = lentaLogger,
            reducer = InputPhoneReducer(),
            dispatchers = appDispatchers
        )
    )
    /**
     * receiveAsFlow hands each channel element to just one collector, so a side effect is used
     * once and is not replayed to a later collector.
     */
    override val sideEffects = sideEffects.receiveAsFlow()
    override val stateFlow: StateFlow<InputPhoneState> = store.stateFlow
    override fun effect(effect: InputPhoneEffect) = store.effect(effect)
}
