/*
 * Turns each achievements request effect into a stream of follow-up effects, reading the store
 * state once per request. Without loyalty params it asks for loyalty to be loaded instead.
 * Otherwise it emits the pro and bonus-game status and a visibility change, then either Idle or
 * the result of fetching achievements. A successful fetch may add a level-up animation and a
 * single navigation to categories. The completion flag in the registration repository is shared
 * state that this middleware reads and resets.
 */
package com.lansatec.cardnumberone.middleware.achievements

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class GetAchievementsMiddleware(
    private val achievementsRepository: AchievementsRepository,
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = effects
        .filterIsInstance<Effect.Achievements.GetAchievements>()
        .transformLatest {
            // Only the state at the moment of the request is used, and later state changes do not
            // affect this run.
            val state = states.first()
            val loyaltyParams = state.loyaltyProfileState.loyaltyParams
            emitAll(
                if (loyaltyParams == null) {
                    // No achievements are fetched on this path, and the only effect is a loyalty
                    // load with every flag false.
                    flow {
                        emit(
                            Effect.ProfileLoyalty.GetLoyalty(
                                needIndication = false,
                                isCommonLoading = false,
                                isSwipedHand = false,
                            )
                        )
                    }
                } else {
                    val isUserPro: Boolean = loyaltyParams.isUserPro
                    val isUserInBonusGame: Boolean = loyaltyParams.isBonusGameChoice
                    val isNewLoyaltyProgramMember: Boolean =
                        loyaltyParams.isNewLoyaltyProgramMember
                    val isUserAuthorized: Boolean = state.isAuthorized

                    flow {
                        // The loading effect is only for non-pro users in the bonus game, which
                        // loadAchievements also requires before it goes to the network.
                        if (!isUserPro && isUserInBonusGame) {
                            emit(Effect.Achievements.StartAchievementsLoading)
                        }
                        emit(Effect.Achievements.ProUserUpdate(isUserPro, isUserInBonusGame))
                        emit(Effect.Achievements.ChangeVisibility())
                        val result = state.completeRegistrationFlow is CompleteRegistrationFlow.Categories
                        emitAll(
                            loadAchievements(
                                isUserAuthorized,
                                isUserPro,
                                isUserInBonusGame,
                                isNewLoyaltyProgramMember,
                                result
                            )
                        )
                    }
                }
            )
        }

    private suspend fun loadAchievements(
        isRegistered: Boolean,
        isUserPro: Boolean,
        isUserInBonusGame: Boolean,
        isNewLoyaltyProgramMember: Boolean,
        registrationFlowIsCategories: Boolean,
    ): Flow<Effect> {
        // The network is used only when the user is authorized, not pro, in the bonus game and a
        // new member. For example, a pro user gets Idle even if every other flag is true.
        if (!isRegistered ||
            isUserPro ||
            !isUserInBonusGame ||
            !isNewLoyaltyProgramMember
        ) {
            return flowOf(Effect.Achievements.Idle)
        }

        // getAchievements runs when loadAchievements is called, before the returned flow is
        // collected.
        return when (val res = achievementsRepository.getAchievements()) {
            is NetworkResult.Success -> {
                flow {
                    val achievements = res.data
                    emit(Effect.Achievements.AchievementsFetched(achievements))
                    if (achievements.showLoyaltyCongratulation) {
                        // The level-up animation comes 300 ms after the fetched effect.
                        delay(300L)
                        emit(Effect.Animation.ShowLevelUpAnimation)
                    }
                    if (completionLoyaltyRegistrationRepository.isCompleted.value &&
                        registrationFlowIsCategories
                    ) {
                        // The completion flag is cleared before navigating, so the same completion
                        // cannot trigger navigation again.
                        completionLoyaltyRegistrationRepository.resetCompletionIf(true)
                        // Navigate to categories once if any category has no progress yet
                        achievements.categories.forEach { category ->
                            if (category.isEmpty) {
                                emit(Effect.Navigation.Categories())
                                // Leaving the flow at the first empty category keeps navigation to
                                // at most one per fetch.
                                return@flow
                            }
                        }
                    }
                }
            }

            is NetworkResult.Error -> {
                // On failure the completion flag is cleared only when the registration flow is
                // Categories.
                completionLoyaltyRegistrationRepository.resetCompletionIf(
                    registrationFlowIsCategories
                )
                flowOf(
                    Effect.Achievements.AchievementsFailed(
                        error = res.error as BaseNetworkError
                    )
                )
            }
        }
    }
}
