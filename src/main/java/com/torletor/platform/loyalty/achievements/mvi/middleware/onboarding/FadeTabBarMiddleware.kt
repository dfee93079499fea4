/*
 * Sets the tab bar fade from achievements effects and emits no effects of its own. For each effect
 * it takes one snapshot of the current state. On pause it turns the fade off. On resume, or on any
 * Onboard effect while the state is resumed, it sets the fade to onboardingShowIsNeeded.
 */
package com.torletor.platform.loyalty.achievements.mvi.middleware.onboarding

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.platform.loyalty.achievements.mvi.AchievementsState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class FadeTabBarMiddleware(
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
) : (@JvmSuppressWildcards Flow<AchievementsEffect>, @JvmSuppressWildcards Flow<AchievementsState>) -> Flow<AchievementsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        upstream: Flow<AchievementsEffect>,
        states: Flow<AchievementsState>,
    ): Flow<AchievementsEffect> {
        // flatMapLatest cancels an effect's handling if a newer effect arrives while
        // states.first() is still suspended, so that older effect never calls setFade.
        return upstream.flatMapLatest { effect ->
            val fetchedState = states.first()
            when (effect) {
                is AchievementsEffect.LifecycleChanged -> {
                    // Lifecycle states other than PAUSED and RESUMED leave the fade as it is.
                    when (effect.lifecycleState) {
                        LifecycleState.PAUSED -> {
                            tabBarFadeManagementRepository.setFade(false)
                        }
                        LifecycleState.RESUMED -> {
                            tabBarFadeManagementRepository.setFade(fetchedState.onboardingShowIsNeeded)
                        }
                        else -> Unit
                    }
                }
                is AchievementsEffect.Onboard -> {
                    // This check reads the lifecycle from the state, not from the effect. An
                    // Onboard effect that arrives while the screen is not resumed changes nothing,
                    // and the next RESUMED effect applies the value instead.
                    if (fetchedState.lifecycleState == LifecycleState.RESUMED) {
                        tabBarFadeManagementRepository.setFade(fetchedState.onboardingShowIsNeeded)
                    }
                }
                else -> Unit
            }
            // An empty inner flow makes this middleware side-effect only, so nothing is added to
            // the effect stream.
            emptyFlow()
        }
    }
}
