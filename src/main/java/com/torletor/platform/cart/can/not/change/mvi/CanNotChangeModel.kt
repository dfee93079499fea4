/*
 * Builds a Store around the fixed CanNotChangeState and a reducer that returns its input, then
 * exposes the store's state flow and forwards effects to it. The model's coroutine context comes
 * from ModelCoroutineScopeMain built with the given dispatchers.
 */
package com.torletor.platform.cart.can.not.change.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class CanNotChangeModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : CanNotChangeInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The model itself is passed as the store's CoroutineScope. The two empty collections fill
     * positional StoreData slots.
     */
    private val store = Store(
        this,
        StoreData(
            emptySet(),
            CanNotChangeState,
            emptyList(),
            logger,
            CanNotChangeReducer(),
            dispatchers
        )
    )

    /**
     * The start state is the CanNotChangeState object and the reducer always returns the state it
     * gets, so this flow only ever holds that one value.
     */
    override val stateFlow: StateFlow<CanNotChangeState> = store.stateFlow

    override fun effect(effect: CanNotChangeEffect) {
        store.effect(effect)
    }
}
