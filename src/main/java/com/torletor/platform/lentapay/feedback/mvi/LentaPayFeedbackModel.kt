/*
 * Builds the feedback store and forwards to it: effects go in through effect, and states come out
 * through stateFlow. The starting state has five stars, the selected index taken from the
 * arguments, zero delays, no animations, an empty comment and no loading. The reducer computes
 * each new state. The injected actor functions take the effect and state flows and return further
 * effects.
 */
package com.torletor.platform.lentapay.feedback.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments
import com.torletor.platform.lentapay.feedback.mvi.reducer.LentaPayFeedbackReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class LentaPayFeedbackModel(
    newsActorSet: Set<(Flow<LentaPayFeedbackEffect>, Flow<LentaPayFeedbackState>) -> Flow<LentaPayFeedbackEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: LentaPayFeedbackArguments,
) : LentaPayFeedbackInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The store is given this model as its coroutine scope, the one delegated to
     * ModelCoroutineScopeMain.
     */
    private val store = Store(
        this@LentaPayFeedbackModel,
        StoreData(
            middlewares = newsActorSet,
            initialState = LentaPayFeedbackState(
                ratingState = LentaPayFeedbackState.RatingState(
                    ratingStarSize = 5,
                    indexOfSelectedRating = arguments.indexOfSelectedRating,
                    delays = List(5) { 0L },
                    withAnimation = List(5) { false }
                ),
                comment = "",
                isSendFeedbackLoading = false
            ),
            initialEffects = emptyList(),
            reducer = LentaPayFeedbackReducer(),
            dispatchers = dispatchers,
            logger = logger
        )
    )

    override val stateFlow = store.stateFlow
    /**
     * Has no logic of its own; each effect is passed straight to the store.
     */
    override fun effect(effect: LentaPayFeedbackEffect) {
        return store.effect(effect)
    }
}
