/*
 * Maps the effect stream to navigation: each clubs-fetched effect is checked against the state's
 * deeplink and yields at most one club navigation effect.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.ClubsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Navigates to the first Discovery club once clubs are fetched while the
 * current state holds the discovery club deeplink.
 */
internal class DiscoveryClubDeeplinkMiddleware :
    (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>,
    ): Flow<CardHomeStore.Effect> {
        return actions.filterIsInstance<CardHomeStore.Effect.Clubs.ClubsFetched>()
            .filter {
                // Collects only the first value states emits each time a fetch arrives; the match
                // is exact.
                val state = states.first()
                state.deeplink == "discoveryclub"
            }.flatMapLatest {
                // Takes the first Discovery club in list order, so Discovery clubs A then B yield
                // Navigation.Club(A); with none, nothing is emitted.
                it.clubs.filterIsInstance<ClubsState.Club.Discovery>().firstOrNull()
                    ?.let { club ->
                        flowOf(CardHomeStore.Effect.Navigation.Club(club))
                    } ?: emptyFlow()
            }
    }
}
