/*
 * Turns onboarding-profile effects from the action flow into side effects: Show fades the tab bar,
 * while Close marks the profile onboarding as shown, clears the fade and emits Hide. The state
 * flow is never read.
 */
package com.torletor.platform.main.home.mvi.middleware.onboarding

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class OnBoardingProfileStepMiddleware(
    private val homeOnboardingRepository: HomeOnboardingRepository,
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(
        action: Flow<Any>,
        state: Flow<Any>
    ): Flow<Any> {
        return action
            .filterIsInstance<OnBoardingEffect.OnBoardingProfile>()
            .flatMapLatest { onBoardingProfile ->
                flow {
                    when (onBoardingProfile) {
                        OnBoardingEffect.OnBoardingProfile.Show -> tabBarFadeManagementRepository.setFade(true)
                        OnBoardingEffect.OnBoardingProfile.Close -> {
                            homeOnboardingRepository.setShownOnBoardingProfile()
                            tabBarFadeManagementRepository.setFade(false)
                            // Emitted only after the shown flag and fade are updated.
                            emit(OnBoardingEffect.OnBoardingProfile.Hide)
                        }
                        // Hide, if fed back as an action, does nothing here.
                        OnBoardingEffect.OnBoardingProfile.Hide -> Unit
                    }
                }
            }
    }
}
