/*
 * Turns each clubs-request effect into effects that describe the club cards, and reports the
 * user's club membership to analytics. A request reads one snapshot of the state. Without loyalty
 * parameters it asks for the loyalty profile to be fetched. With them, loadClubs queries the clubs
 * status. Users outside the new loyalty program get placeholder cards, and members get real cards,
 * followed by navigation when a registration started from a club has just finished. A failed query
 * emits ClubsFailed and may reset the registration-completion flag.
 */
package com.lansatec.cardnumberone.middleware.clubs

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.substates.ClubsState.Club
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile.LoyaltyParams
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Implemented as a function type from the action and state streams to the effects to dispatch, so
 * the store can call an instance directly.
 */
class GetClubsMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    private val analytics: CardNumberOneAnalytics,
    private val togglesRepository: TogglesRepository,
) : (
    Flow<Effect>,
    Flow<State>
) -> Flow<Effect> {
    override fun invoke(
        actions: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> {
        // flatMapLatest cancels the flow built for an earlier GetClubs if a newer one arrives
        // before it finishes emitting.
        return actions
            .filterIsInstance<Effect.Clubs.GetClubs>()
            .flatMapLatest {
                // Only the first state available when the request arrives is used, so later state
                // changes do not affect this load. When loyaltyParams is null, GetLoyalty with
                // three false flags is emitted instead of loading clubs.
                states.first().let { state ->
                    state.loyaltyProfileState.loyaltyParams?.let { loyaltyProfile ->
                        loadClubs(state, loyaltyProfile)
                    } ?: flowOf(Effect.ProfileLoyalty.GetLoyalty(false, false, false))
                }
            }
    }

    private suspend fun loadClubs(
        state: State,
        loyaltyProfile: LoyaltyParams,
    ): Flow<Effect> {
        // The network call runs when the request is handled, before the returned flow is
        // collected.
        return when (val result = clubsNetworkRepository.getClubsStatus()) {
            is NetworkResult.Success -> {
                val clubsStatus = result.data
                with(clubsStatus) {
                    // Membership is reported on every successful fetch, including when placeholder
                    // cards are shown.
                    analytics.setUserLoyaltyProperties(
                        isZooClubMember = isZooClubMember,
                        isBarClubMember = isLentaBarClubMember,
                        isDiscoveryClubMember = isDiscoveryClubMember,
                    )
                }
                // Zoo is shown only when the local toggle and the server flag are both true. For
                // example, toggle on and API flag off gives a two-card list.
                val isZooEnabled = togglesRepository.isZooClubAvailable() && clubsStatus.isZooClubApiAvailable
                // Users outside the new loyalty program get placeholder cards with membership
                // forced to false, whatever the fetched status says.
                if (!loyaltyProfile.isNewLoyaltyProgramMember) {
                    val newList = if (isZooEnabled) {
                        listOf(
                            Club.Zoo(isFakedView = true, isMember = false),
                            Club.Discovery(discoveryClubUrl = "", isFakedView = true, isMember = false),
                            Club.Bar(isFakedView = true, isLentaBarMember = false),
                        )
                    } else {
                        listOf(
                            Club.Discovery(discoveryClubUrl = "", isFakedView = true, isMember = false),
                            Club.Bar(isFakedView = true, isLentaBarMember = false),
                        )
                    }
                    flowOf(Effect.Clubs.ShowFakedView(newList))
                } else {
                    val zoo = Club.Zoo(isFakedView = false, isMember = clubsStatus.isZooClubMember)
                    val discovery = Club.Discovery(
                        discoveryClubUrl = clubsStatus.discoveryClubUrl,
                        isFakedView = false,
                        isMember = clubsStatus.isDiscoveryClubMember,
                    )
                    val bar = Club.Bar(
                        isFakedView = false,
                        isLentaBarMember = clubsStatus.isLentaBarClubMember,
                    )
                    // A cold flow keeps ClubsFetched first, so the list is delivered before any
                    // navigation effect that follows it.
                    flow {
                        val newList = if (isZooEnabled) {
                            listOf(zoo, discovery, bar)
                        } else {
                            listOf(discovery, bar)
                        }
                        emit(Effect.Clubs.ClubsFetched(newList))

                        // Если регистрация через клуб завершена, сбрасываем флаг и открываем этот клуб
                        if (completionLoyaltyRegistrationRepository.isCompleted.value &&
                            state.completeRegistrationFlow is CompleteRegistrationFlow.Clubs
                        ) {
                            completionLoyaltyRegistrationRepository.resetCompletionIf(true)
                            // The explicit cast is needed because a property of another object is
                            // not smart-cast by the is-check above.
                            emit(
                                when ((state.completeRegistrationFlow as CompleteRegistrationFlow.Clubs).clubType) {
                                    CompleteRegistrationFlow.Clubs.ClubType.ZOO -> Effect.Navigation.Club(zoo)
                                    CompleteRegistrationFlow.Clubs.ClubType.BAR -> {
                                        // The Bar club screen opens only for members. Non-members
                                        // see the bottom sheet instead.
                                        if (bar.isLentaBarMember) {
                                            Effect.Navigation.Club(bar)
                                        } else {
                                            Effect.BarClubBottomSheet.Show
                                        }
                                    }
                                    CompleteRegistrationFlow.Clubs.ClubType.DISCOVERY -> Effect.Navigation.Club(discovery)
                                },
                            )
                        }
                    }
                }
            }

            is NetworkResult.Error -> {
                // Passes the check as a boolean, so the call is made on every error and the
                // condition decides whether a reset applies.
                completionLoyaltyRegistrationRepository.resetCompletionIf(
                    condition = state.completeRegistrationFlow is CompleteRegistrationFlow.Clubs,
                )
                flowOf(Effect.Clubs.ClubsFailed(result.error))
            }
        }
    }
}
