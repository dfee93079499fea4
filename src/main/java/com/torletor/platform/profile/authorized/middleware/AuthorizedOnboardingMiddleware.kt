package com.torletor.platform.profile.authorized.middleware

import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedIntent
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

@OptIn(ExperimentalCoroutinesApi::class)
fun authorizedOnboardingMiddleware(
    platformState: MutableStateFlow<PlatformState>,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
): (Flow<AuthorizedEffect>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> {
    return { effects, states ->
        merge(
            // After profile data is loaded, request an onboarding check if points are shown
            effects
                .filter {
                    when (it) {
                        is AuthorizedEffect.User.Loaded,
                        is AuthorizedEffect.Loyalty.Loaded,
                        AuthorizedEffect.Loyalty.Failed,
                        is AuthorizedEffect.Categories.Loaded,
                            -> true

                        else -> false
                    }
                }
                .flatMapLatest {
                    flow {
                        states.first().let {
                            if (it.showOnboardingPoints) {
                                emit(AuthorizedEffect.Onboarding.Check)
                            }
                        }
                    }
                },
            effects
                .flatMapLatest { effect ->
                    flow {
                        when (effect) {
                            AuthorizedEffect.Onboarding.Check -> showFirstStep(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                                brandConfigProvider,
                            ) { emit(it) }

                            AuthorizedEffect.Onboarding.Close -> closeOnboarding(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                            )

                            AuthorizedEffect.Onboarding.Next -> showNextStep(
                                states.first(),
                                platformState,
                                loyaltyOnboardRepository,
                                brandConfigProvider,
                            ) { emit(it) }

                            else -> Unit
                        }
                    }
                },
        )
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun authorizedPreferencesOnboardingMiddleware(
    platformState: MutableStateFlow<PlatformState>,
    preferencesApi: PreferencesApi,
    loyaltyOnboardRepository: LoyaltyOnboardRepository,
    brandConfigProvider: BrandConfigProvider,
): (Flow<AuthorizedIntent>, Flow<AuthorizedState>) -> Flow<AuthorizedEffect> {
    return { intents, states ->
        merge(
            intents
                .filter { it == AuthorizedIntent.Preferences.Control.Close }
                .flatMapLatest {
                    flow {
                        preferencesApi.skipped()
                        emit(AuthorizedEffect.Preferences.Closed)
                    }
                },
            intents
                .filter { it == AuthorizedIntent.Preferences.Control.Skip }
                .flatMapLatest {
                    flow {
                        preferencesApi.skipped()
                        emit(AuthorizedEffect.Preferences.Closed)
                    }
                },
        )
    }
}
