/*
 * Builds and owns the MVI store for the rating screen. It seeds the store with a five-star initial
 * state and the rating reducer. Effects sent to effect are handed straight to the store, together
 * with the injected middlewares. The resulting state is exposed through stateFlow. The store is
 * bound to this object's own main coroutine scope.
 */
package com.torletor.platform.lentapay.rate.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.rate.mvi.reducer.LentaPayRateReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * One entry per star: it sets the star count and the lengths of both per-star lists in the initial
 * state.
 */
private const val REVIEW_ITEMS_COUNT = 5

class LentaPayRateInteractor(
    effectMiddlewares: Set<(Flow<LentaPayRateEffect>, Flow<LentaPayRateState>) -> Flow<LentaPayRateEffect>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
) : Model<LentaPayRateState, LentaPayRateEffect>,
    CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    val store: Store<LentaPayRateEffect, LentaPayRateState>

    init {
        val emptyDelays = List(REVIEW_ITEMS_COUNT) { 0L }
        // No star is selected at first, so the index is -1. Every star starts with a zero delay
        // and no animation, so each list holds five entries.
        val initState = LentaPayRateState(
            ratingStarSize = REVIEW_ITEMS_COUNT,
            indexOfSelectedRating = -1,
            isRatingUp = false,
            delays = emptyDelays,
            withAnimation = List(REVIEW_ITEMS_COUNT) { false }
        )

        store = Store(
            coroutineScope = this,
            data = StoreData(
                middlewares = effectMiddlewares,
                initialState = initState,
                initialEffects = emptyList(),
                logger = logger,
                reducer = LentaPayRateReducer(),
                dispatchers = appDispatchers
            )
        )
    }

    /**
     * This must stay below the init block. Property initializers and init blocks run in
     * declaration order, so store is only assigned by the time this line reads it.
     */
    override val stateFlow: StateFlow<LentaPayRateState> = store.stateFlow

    override fun effect(effect: LentaPayRateEffect) {
        store.effect(effect)
    }
}
