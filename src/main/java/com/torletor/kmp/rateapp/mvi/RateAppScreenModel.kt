/*
 * Builds the rate-app screen's store and exposes it through the ScreenModel interface. UI inputs
 * enter through effect, wrapped in RateAppStoreEffect.Public, and are handled by
 * rateAppScreenReducer and the middlewares; state leaves as RateAppState and is mapped to
 * RateAppScreenPublicState on the main dispatcher. Extra middlewares written against screen
 * effects are adapted by toStoreMiddleware. The adapter hands them only the unwrapped Public
 * effects and feeds back only the Input effects they emit, wrapped again in Public.
 */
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The class delegates CoroutineScope to the given scope, so passing this to Store and to map runs
 * both in that scope.
 */
class RateAppScreenModel(
    scope: CoroutineScope,
    config: RateAppConfig,
    reviewHostStore: ReviewHost.Store,
    analytics: Analytics,
    logger: LentaLogger,
    middlewares: Set<(Flow<RateAppScreenEffect>, Flow<RateAppState>) -> Flow<*>>,
) : ScreenModel<RateAppState, RateAppScreenEffect.Input, RateAppScreenPublicState>, CoroutineScope by scope {
    /**
     * Kept in a field because the store and the main-context mapping of publicStateFlow both use
     * it.
     */
    private val dispatchers = StandardAppDispatchers
    /**
     * The built-in rateAppScreenMiddleware is joined in one set with the adapted extra
     * middlewares. The initial state has STARS_SIZE per-star delays and animation flags, all 0L
     * and false, with the dialog hidden and the button enabled.
     */
    private val store: Store<RateAppStoreEffect, RateAppState> = Store(
        this,
        data = StoreData(
            setOf(
                rateAppScreenMiddleware(
                    host = reviewHostStore,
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
            mainContext = dispatchers.main,
            transform = RateAppState::toPublicState,
        )

    override fun effect(effect: RateAppScreenEffect.Input) {
        if (effect is RateAppScreenEffect.Input) {
            // Inputs are wrapped in Public because the adapted middlewares unwrap only that case
            // and ignore any other store effect.
            store.effect(RateAppStoreEffect.Public(effect))
        }
    }

    // Ничего не надо
    override fun start() {}

    companion object {
        /**
         * Sets ratingStarSize and the length of both per-star lists, so with 5 there are five
         * delay and five animation entries.
         */
        private const val STARS_SIZE = 5
    }
}

// Оборачивает middleware эффектов экрана в middleware эффектов стора
private fun ((Flow<RateAppScreenEffect>, Flow<RateAppState>) -> Flow<*>).toStoreMiddleware():
    (Flow<RateAppStoreEffect>, StateFlow<RateAppState>) -> Flow<RateAppStoreEffect> = { effects, states ->
    this(effects.mapNotNull { (it as? RateAppStoreEffect.Public)?.effect }, states)
        .mapNotNull { (it as? RateAppScreenEffect.Input)?.let(RateAppStoreEffect::Public) }
}
