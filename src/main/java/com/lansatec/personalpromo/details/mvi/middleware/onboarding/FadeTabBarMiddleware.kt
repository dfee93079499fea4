/*
 * Drives the tab bar fade as a side effect of lifecycle and onboarding effects and emits nothing
 * downstream. Each effect is paired with the first state read from states. Pausing clears the
 * fade. Resuming, or any onboarding effect while resumed, sets the fade to onboardingShowIsNeeded.
 */
package com.lansatec.personalpromo.details.mvi.middleware.onboarding

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 *
 * Manage tabbar visibility
 * */
class FadeTabBarMiddleware(
    private val tabBarFadeManagementRepository: TabBarFadeManagementRepository
) :
    (
        Flow<PersonalPromoDetailsEffect>,
        Flow<PersonalPromoDetailsState>,
    ) -> Flow<Any> {
    /**
     * Every inner flow is empty, so the work happens only while the lambda runs; with
     * flatMapLatest, a newer effect cancels the block still running for an older one.
     */
    override fun invoke(
        effects: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>,
    ): Flow<Any> = effects.flatMapLatest { effect ->
        val state = states.first()
        when (effect) {
            is PersonalPromoDetailsEffect.OnLifecycleChanged -> {
                when (effect.lifecycle) {
                    // Pausing clears the fade whatever the onboarding flag says.
                    LifecycleState.PAUSED -> {
                        tabBarFadeManagementRepository.setFade(false)
                    }

                    // On resume the fade mirrors the flag: true calls setFade(true), false calls
                    // setFade(false).
                    LifecycleState.RESUMED -> tabBarFadeManagementRepository.setFade(state.onboardingShowIsNeeded)
                    else -> {
                        Unit
                    }
                }
            }

            is OnboardingEffect -> {
                // Outside RESUMED an onboarding change leaves the fade as it was.
                if (state.lifecycleState == LifecycleState.RESUMED) {
                    tabBarFadeManagementRepository.setFade(state.onboardingShowIsNeeded)
                }
            }

            else -> {
                Unit
            }
        }
        // Nothing is forwarded, so this middleware adds no effects to the stream.
        emptyFlow()
    }
}
