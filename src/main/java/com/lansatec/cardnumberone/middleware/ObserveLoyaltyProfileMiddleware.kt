/*
 * Turns each loyalty-profile result in the effect stream into follow-up effects for the
 * achievements and clubs sections, and records loyalty user properties in analytics on success.
 * Because of flatMapLatest, a new loyalty result cancels the inner flow still running for the
 * previous one. The state flow parameter is not read.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.substates.ClubsState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ObserveLoyaltyProfileMiddleware(
    private val analytics: CardNumberOneAnalytics,
    private val togglesRepository: TogglesRepository
) : (
    Flow<CardHomeStore.Effect>,
    Flow<CardHomeStore.State>
) -> Flow<CardHomeStore.Effect> {
    override operator fun invoke(
        effectFlow: Flow<CardHomeStore.Effect>,
        actionFlow: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> = effectFlow
        .filter {
            // Only loyalty results pass, so unrelated effects never restart flatMapLatest and
            // cancel in-flight emissions.
            it is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched ||
                it is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFailed
        }
        .flatMapLatest {
            // The else branch keeps the when expression exhaustive, though the filter above
            // already excludes those effects.
            when (it) {
                is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched -> flow {
                    val params = it.loyaltyParams
                    // Analytics runs only with non-null params, but both effects below are still
                    // emitted when params is null.
                    params?.let {
                        val isNewLoyaltyProgramMember = params.isNewLoyaltyProgramMember
                        // For example, a new member who is not pro and chose the bonus game gives
                        // true, while the same member with isUserPro true gives false.
                        val isNewMemberWithBonusGame = isNewLoyaltyProgramMember
                                && !params.isUserPro
                                && params.isBonusGameChoice
                        analytics.setUserLoyaltyProperties(
                            isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
                            isNewMemberWithBonusGame = isNewMemberWithBonusGame
                        )
                    }
                    emit(
                        CardHomeStore.Effect.Achievements.GetAchievements(
                            params,
                            false
                        )
                    )
                    // The order of cases matters: the toggle wins first. With the toggle off and
                    // null params, null == true is false, so the faked placeholder clubs are
                    // shown.
                    emit(
                        when {
                            togglesRepository.isZooClubAvailable() ->
                                CardHomeStore.Effect.Clubs.GetClubs(false)

                            params?.isNewLoyaltyProgramMember == true ->
                                CardHomeStore.Effect.Clubs.GetClubs(false)

                            else -> CardHomeStore.Effect.Clubs.ShowFakedView(
                                listOf(
                                    ClubsState.Club.Discovery(
                                        "",
                                        true,
                                        false
                                    ),
                                    ClubsState.Club.Bar(
                                        true,
                                        false
                                    )
                                )
                            )
                        }
                    )
                }

                is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFailed -> flow {
                    // Both sections receive the same error, so each can show its own failure
                    // state.
                    emit(CardHomeStore.Effect.Achievements.AchievementsFailed(it.error))
                    emit(CardHomeStore.Effect.Clubs.ClubsFailed(it.error))
                }

                else -> emptyFlow()
            }
        }
}
