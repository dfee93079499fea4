/*
 * Connects an MVI store to a screen model. The store is built from the supplied data, and effects
 * are forwarded straight to it. The store's state flow is projected into a public state made of
 * selected fields. The model is itself a CoroutineScope by delegating to the given scope, and it
 * hands that scope to the projection.
 */
package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.authorized.publicstate.AuthorizedPublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AuthorizedModel(
    scope: CoroutineScope,
    data: StoreData<AuthorizedEffect, AuthorizedState>
) : ScreenModel<AuthorizedState, AuthorizedEffect, AuthorizedPublicState>, CoroutineScope by scope {

    /**
     * Must stay declared above publicStateFlow: initializers run in declaration order, and the
     * projection reads store.stateFlow during construction.
     */
    private val store: Store<AuthorizedEffect, AuthorizedState> =
        makeStore(data)

    /**
     * Each public field is copied one-to-one from the same-named state field, on the default
     * dispatcher. A field added to either state type must be wired here by hand.
     */
    override val publicStateFlow: StateFlow<AuthorizedPublicState> =
        store.stateFlow.map(this, data.dispatchers.default) { state ->
            AuthorizedPublicState(
                user = state.user,
                address = state.address,
                isPreferencesSectionVisible = state.isPreferencesSectionVisible,
                omniReferral = state.omniReferral,
                referralPromocode = state.referralPromocode,
                loyalty = state.loyalty,
                isLoyaltyLoading = state.isLoyaltyLoading,
                isLoyaltyRefreshing = state.isLoyaltyRefreshing,
                categories = state.categories,
                isAchievementsLoading = state.isAchievementsLoading,
                isAchievementsRefreshing = state.isAchievementsRefreshing,
                hasActualSubscriptions = state.hasActualSubscriptions,
                games = state.games,
                isGamesBannerVisible = state.isGamesBannerVisible,
                isGamesProgressVisible = state.isGamesProgressVisible,
                areGamesLoaded = state.areGamesLoaded,
                notificationsEnabled = state.notificationsEnabled,
                newbieBannerShown = state.newbieBannerShown,
                showFavoriteCategoriesWidget = state.showFavoriteCategoriesWidget,
            )
        }

    private var started = false

    /**
     * Forwards unchanged, so the store alone decides how each effect changes state.
     */
    override fun effect(effect: AuthorizedEffect) {
        store.effect(effect)
    }

    /**
     * The flag makes every call after the first a no-op.
     */
    override fun start() {
        if (started) return
        started = true
    }
}
