/*
 * Turns each clubs-fetched effect into a follow-up effect when the current state's deeplink is
 * "main". It reads a fresh state snapshot with states.first(), takes the first bar club, and emits
 * either the bar club bottom sheet or navigation to that club. With flatMapLatest, a newer fetch
 * cancels a lookup that is still running.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.ClubsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class BarClubDeeplinkMiddleware :
    (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>,
    ): Flow<CardHomeStore.Effect> =
        effects.filterIsInstance<CardHomeStore.Effect.Clubs.ClubsFetched>()
            .filter { states.first().deeplink == "main" }
            .flatMapLatest {
                // If the clubs list is null or holds no Bar entry, an empty flow is returned, so
                // that fetch emits nothing.
                val club = states.first().run { clubsState.clubs }
                    ?.filterIsInstance<ClubsState.Club.Bar>()
                    ?.firstOrNull()
                    ?: return@flatMapLatest emptyFlow()
                // Non-members see the bottom sheet; members go straight to the club.
                if (!club.isLentaBarMember) {
                    flowOf(CardHomeStore.Effect.BarClubBottomSheet.Show)
                } else {
                    flowOf(CardHomeStore.Effect.Navigation.Club(club))
                }
            }
}
