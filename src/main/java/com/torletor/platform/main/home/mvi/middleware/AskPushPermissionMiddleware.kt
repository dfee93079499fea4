/*
 * Decides, each time a HomeEffect.TryShowAskPushPermission arrives, whether to prompt for push
 * permission, and turns that decision into navigation, onboarding and analytics effects. The
 * invoke method reads one HomeState snapshot and checks lifecycle, order-rating and notification
 * flags, then consults the repository and EvaluateDataStore. A chosen prompt is emitted as a list
 * that is flattened back into single effects, and repository.onAskPushPermission runs before each
 * emission.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.repository.AskPushPermissionRepository
import com.torletor.platform.rate.api.repository.EvaluateDataStore
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.asFlow

/**
 * Implements a function type, so it can be invoked directly with the effect and state flows and
 * returns only the effects it derives.
 */
class AskPushPermissionMiddleware(
    private val repository: AskPushPermissionRepository,
    private val evaluateDataStore: EvaluateDataStore,
) : (Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect> {

    override fun invoke(actions: Flow<HomeEffect>, states: Flow<HomeState>): Flow<HomeEffect> {
        return actions
            .filterIsInstance<HomeEffect.TryShowAskPushPermission>()
            .flatMapLatest {
                // Only the current snapshot is read, so later state changes do not re-run this
                // check.
                val state = states.first()
                when (state.lifecycleState) {
                    // Any lifecycle state other than RESUMED yields an empty flow, and no prompt
                    // is shown.
                    LifecycleState.RESUMED -> flow {
                        // The flag must be exactly false; null and true both skip the prompt.
                        if (state.ordersState.isOrderRateAlreadyShown != null &&
                            state.ordersState.isOrderRateAlreadyShown == false
                        ) {
                            // If notifications are already enabled, the ask is still recorded in
                            // the repository, but no effect is emitted.
                            if (state.notificationsState.notificationsEnabled) {
                                repository.onAskPushPermission()
                            } else if (repository.isAskingPermissionPeriodElapsed() &&
                                !repository.isAskedInCurrentSession() &&
                                !evaluateDataStore.hasOrderForEvaluate()
                            ) {
                                // Ordinal 0 emits nothing, 1 shows the sheet, 2 shows onboarding,
                                // and any other ordinal throws.
                                when (state.experiments.askPushPermissionType.ordinal) {
                                    0 -> Unit
                                    1 -> {
                                        repository.onAskPushPermission()
                                        // Bundling both effects into one list keeps them together
                                        // through distinctUntilChanged, then flattens them in
                                        // order: the screen effect first, then analytics.
                                        emit(
                                            listOf<HomeEffect>(
                                                NavigationEffect.Overlays.ToAskPushPermissionSheet,
                                                AnalyticsEffect.AskNextPushPermission.Shown,
                                            )
                                        )
                                    }
                                    2 -> {
                                        repository.onAskPushPermission()
                                        emit(
                                            listOf<HomeEffect>(
                                                OnBoardingEffect.ShowNotificationsOnBoarding,
                                                AnalyticsEffect.AskNextPushPermission.Shown,
                                            )
                                        )
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        }
                    }.distinctUntilChanged().flatMapConcat { it.asFlow() }
                    else -> emptyFlow()
                }
            }
    }
}
