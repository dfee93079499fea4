/*
 * Builds the screen's MVI store from injected reactors and a reducer, exposes the store's state,
 * and forwards every effect to it, using itself as the store's coroutine scope.
 */
package com.torletor.platform.cart.findpickuplocation.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class FindPickupLocationModel(
    reactors: Set<(
        actions: Flow<FindPickupLocationEffect>,
        states: Flow<FindPickupLocationState>
    ) -> Flow<FindPickupLocationEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : FindPickupLocationInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers = dispatchers) {

    /**
     * Each reactor takes the flows of effects and states and returns new effects, and the reactors
     * are passed to the store as its middlewares.
     */
    private val store: Store<FindPickupLocationEffect, FindPickupLocationState> = Store(
        this,
        StoreData(
            middlewares = reactors,
            initialState = FindPickupLocationState(false, null, emptyList(), null, false, null, null),
            initialEffects = listOf(
                FindPickupLocationEffect.GetStoreLegend.Start,
                FindPickupLocationEffect.GetStoreInfo.Start,
                FindPickupLocationEffect.GetPickupPlaceInfo.Start,
            ),
            logger = logger,
            reducer = FindPickupLocationReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * Exposes the store's own flow directly rather than keeping a separate one.
     */
    override val stateFlow: StateFlow<FindPickupLocationState> = store.stateFlow

    override fun effect(effect: FindPickupLocationEffect) = store.effect(effect)
}
