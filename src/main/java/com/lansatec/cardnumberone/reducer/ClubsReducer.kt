/*
 * Updates the clubs substate for each clubs effect reaching the home store, along with the fetch
 * flags and sometimes the loyalty profile and the deeplink. A load request turns loading on and
 * marks clubs unfetched. Success, failure and the faked view each mark clubs fetched again and end
 * loading. Status changes only rewrite membership on the clubs already held. The fetch results and
 * clubs substate are read once at the top, and every branch copies from that snapshot.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CardHomeStore.Effect.Clubs
import com.lansatec.cardnumberone.substates.ClubsState

/**
 * A stateless object, so one instance serves every call. Each branch returns either a new state or
 * the input itself, and none returns null.
 */
object ClubsReducer : (CardHomeStore.Effect.Clubs, CardHomeStore.State) -> CardHomeStore.State? {

    override fun invoke(effect: Clubs, state: CardHomeStore.State): CardHomeStore.State? {
        val fetchedResults = state.fetchedResults
        val clubsState = state.clubsState

        return when (effect) {
            is Clubs.GetClubs -> {
                // The shimmer shows unless clubs are already present after a SUCCESS load. For
                // example, a refresh after success keeps the list on screen, while a reload after
                // an error or a faked view shimmers. clubsFetched stays false until one of the
                // result effects below sets it back.
                state.copy(
                    clubsState = clubsState.copy(
                        shouldShowShimmer =
                        clubsState.clubs == null ||
                                clubsState.dataInitStage != ClubsState.ClubsInitStage.SUCCESS,
                        isCommonLoading = effect.isCommonLoading,
                    ),
                    fetchedResults = fetchedResults.copy(
                        clubsFetched = false
                    )
                )
            }

            is Clubs.ShowFakedView -> {
                // Stores the effect's clubs under the IS_FAKED_VIEW stage and counts this as a
                // completed fetch.
                state.copy(
                    clubsState = clubsState.copy(
                        dataInitStage = ClubsState.ClubsInitStage.IS_FAKED_VIEW,
                        clubs = effect.clubs,
                        shouldShowShimmer = false,
                        isCommonLoading = false,
                    ),
                    fetchedResults = fetchedResults.copy(
                        clubsFetched = true
                    )
                )
            }

            is Clubs.ClubsFailed -> {
                // A failure still marks clubs as fetched and keeps any clubs already held.
                state.copy(
                    clubsState = clubsState.copy(
                        shouldShowShimmer = false,
                        needToShowInternalError = effect.error,
                        isCommonLoading = false,
                        dataInitStage = when (clubsState.dataInitStage) {
                            // Only a first load that has not completed moves to ERROR. A later
                            // failure after SUCCESS or IS_FAKED_VIEW keeps that stage along with
                            // its clubs.
                            ClubsState.ClubsInitStage.NOT_COMPLETE -> ClubsState.ClubsInitStage.ERROR
                            else -> clubsState.dataInitStage
                        },
                    ),
                    fetchedResults = fetchedResults.copy(
                        clubsFetched = true
                    ),
                    deeplink = state.deeplink.takeIf {
                        // On failure, a pending deeplink of main or discoveryclub is dropped and
                        // any other value is kept. A null deeplink passes the test and stays null.
                        it != "main" &&
                            it != "discoveryclub"
                    },
                )
            }

            is Clubs.ClubsFetched -> {
                // Success also clears needToLoadNotZooClubs in the loyalty profile and any pending
                // internal error.
                state.copy(
                    loyaltyProfileState = state.loyaltyProfileState.copy(
                        needToLoadNotZooClubs = false
                    ),
                    clubsState = clubsState.copy(
                        dataInitStage = ClubsState.ClubsInitStage.SUCCESS,
                        clubs = effect.clubs,
                        shouldShowShimmer = false,
                        isCommonLoading = false,
                        needToShowInternalError = null,
                    ),
                    fetchedResults = fetchedResults.copy(
                        clubsFetched = true
                    )
                )
            }

            is Clubs.ClubsStatusChanged -> {
                state.copy(
                    clubsState = clubsState.copy(
                        clubs = clubsState.clubs?.map {
                            // Rebuilds each club with its new membership flag while keeping
                            // isFakedView and the Discovery URL, and the list order is preserved.
                            // When no clubs are loaded yet, the list stays null and the status is
                            // ignored. A new Club subtype would need its own branch here.
                            when (it) {
                                is ClubsState.Club.Zoo -> ClubsState.Club.Zoo(
                                    it.isFakedView,
                                    effect.clubsStatus.isZooClubMember
                                )

                                is ClubsState.Club.Bar -> ClubsState.Club.Bar(
                                    it.isFakedView,
                                    effect.clubsStatus.isLentaBarClubMember
                                )

                                is ClubsState.Club.Discovery -> ClubsState.Club.Discovery(
                                    discoveryClubUrl = it.discoveryClubUrl,
                                    isFakedView = it.isFakedView,
                                    isMember = effect.clubsStatus.isDiscoveryClubMember
                                )
                            }
                        }
                    )
                )
            }

            // Needs no state change, so the same instance is returned.
            Clubs.BarClubJoinDialogRejectOpened -> state

            // The flag stays true until SnackbarShown in CardHomeReducer sets it back to false.
            Clubs.ShowSnackByDiscoveryUrlInvalid ->
                state.copy(
                    clubsState = clubsState.copy(
                        needToShowSnackByDiscoveryUrlInvalid = true
                    )
                )
        }
    }
}
