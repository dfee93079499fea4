package com.torletor.kmp.rateapp.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rateapp.mapper.toPublicState
import com.torletor.kmp.rateapp.middleware.ReviewHost
import com.torletor.kmp.rateapp.middleware.rateAppScreenMiddleware
import com.torletor.kmp.rateapp.publicstate.RateAppScreenPublicState
import com.torletor.kmp.rateapp.reducer.rateAppScreenReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs its own store in the given scope. Extra middlewares are wrapped so they only see Public
 * store effects.
 */
class RateAppScreenModel<E : RateAppScreenEffect>(
    scope: CoroutineScope,
    config: RateAppConfig,
    reviewHostStore: ReviewHost.Store,
    analytics: Analytics,
    logger: LentaLogger,
    middlewares: Set<(E, RateAppState) -> Unit>,
) : ScreenModel<RateAppState, E, RateAppScreenPublicState>, CoroutineScope by scope {
    private val dispatchers = StandardAppDispatchers
    /**
     * The built-in middleware comes first in the set, ahead of the extra ones. The per-star lists
     * have STARS_SIZE entries, and index -1 is outside 0..4, so no star starts selected.
     */
    private val store: Store<RateAppStoreEffect, RateAppState> = Store(
        this,
        data = StoreData(
            setOf(
                rateAppScreenMiddleware(
                    reviewHostStore = reviewHostStore,
                    analytics = analytics,
                    config = config,
                    logger = logger,
                )
            ) + middlewares.map { it.toStoreMiddleware() },
            initialState = RateAppState(
                ratingStarsState = RateAppState.RatingStarsState(
                    ratingStarSize = STARS_SIZE,
                    indexOfSelectedRating = -1,
                    isRatingUp = false,
                    delays = MutableList(STARS_SIZE) { 0L },
                    withAnimation = MutableList(STARS_SIZE) { false },
                ),
                rateAppDialogState = RateAppState.RateAppDialogState(
                    isShowDialog = false,
                ),
                isButtonEnabled = true,
            ),
            initialEffects = emptyList(),
            logger = logger,
            reducer = rateAppScreenReducer,
            dispatchers = dispatchers
        )
    )

    // На экране ждет [RateAppScreenPublicState], а в словаре
    // [RateAppState] - поэтому у нас существуют такие вот преобразования
    override val publicStateFlow: StateFlow<RateAppScreenPublicState> = store.stateFlow
        .map(
            scope = this,
            context = dispatchers.main,
            RateAppState::toPublicState,
        )

    override fun effect(effect: E) {
        // Input effects are wrapped as Public before reaching the store.
        if (effect is RateAppScreenEffect.Input) {
            store.effect(RateAppStoreEffect.Public(effect))
        }
    }

    // Ничего не надо
    override fun start() {}

    companion object {
        /**
         * Sets the star count and the length of every per-star list in the initial state.
         */
        private const val STARS_SIZE = 5
    }
}

// Оборачивает middleware эффектов экрана в middleware эффектов стора
@Suppress("UNCHECKED_CAST")
private fun <E : RateAppScreenEffect> ((E, RateAppState) -> Unit).toStoreMiddleware(): (RateAppStoreEffect, RateAppState) -> Unit {
    val middleware = this
    // Store effects other than Public never reach the wrapped middleware.
    return { effect, state ->
        if (effect is RateAppStoreEffect.Public) {
            // E is erased, so this cast performs no type check here.
            middleware(effect.effect as E, state)
        }
    }
}
