/*
 * Wires the subscription edit list into the MVI store. Effects passed to effect go into a Store,
 * whose reducer and effect-handler middlewares turn them into new states exposed through
 * stateFlow. The interactor is itself the coroutine scope the store runs in, delegated to a scope
 * that ModelCoroutineScopeMain builds from the app dispatchers.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.reducer.SubscriptionEditListReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each effect handler takes the effect and state flows and returns a flow of effects.
 */
class SubscriptionEditListInteractor(
    effectHandlers: Set<(Flow<SubscriptionEditListEffect>, Flow<SubscriptionEditListState>) -> Flow<SubscriptionEditListEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
) : Model<SubscriptionEditListState, SubscriptionEditListEffect>,
    CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    /**
     * The state starts with an empty subscription list, and there are no initial effects.
     */
    private val store: Store<SubscriptionEditListEffect, SubscriptionEditListState> =
        Store(
            coroutineScope = this,
            data = StoreData(
                initialState = SubscriptionEditListState(subscriptionList = emptyList()),
                initialEffects = emptyList(),
                logger = logger,
                reducer = SubscriptionEditListReducer(),
                middlewares = effectHandlers,
                dispatchers = appDispatchers,
            )
        )

    /**
     * This is the store's own StateFlow, exposed as is.
     */
    override val stateFlow: StateFlow<SubscriptionEditListState> = store.stateFlow

    /**
     * Each effect goes straight to the store, which runs the reducer and middlewares on it.
     */
    override fun effect(effect: SubscriptionEditListEffect) {
        store.effect(effect)
    }
}
