/*
 * Implements the interactor by forwarding state and effects to a Store. The store is built from
 * the injected actors, a starting state, a list holding GetCoupons, the logger, the reducer and
 * the dispatchers. Its scope comes from ModelCoroutineScopeMain through delegation.
 */
package com.lansatec.clubs.zooallcoupons.mvi

import com.lansatec.clubs.zooallcoupons.mvi.reducer.ZooAllCouponsReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ZooAllCouponsModel(
    actors: Set<(Flow<ZooAllCouponsEffect>, Flow<ZooAllCouponsState>) -> Flow<ZooAllCouponsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : ZooAllCouponsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store gets `this` as its scope. This works during construction because the delegated
     * CoroutineScope is set up in the class header before property initializers run.
     */
    private val store = Store(
        this,
        StoreData(
            actors,
            ZooAllCouponsState(
                coupons = listOf(),
                lifecycleState = LifecycleState.NOT_CREATED,
            ),
            listOf(ZooAllCouponsEffect.GetCoupons),
            logger,
            ZooAllCouponsReducer(),
            dispatchers,
        ),
    )

    override val stateFlow: StateFlow<ZooAllCouponsState> = store.stateFlow

    override fun effect(effect: ZooAllCouponsEffect) {
        store.effect(effect)
    }
}
