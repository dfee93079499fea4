/*
 * Turns lifecycle effects from the main activity's effect stream into analytics events and launch
 * bookkeeping. Only Lifecycle effects pass the filter, and each one runs its side effects inside
 * the flatMapLatest lambda before mapping to an empty flow. As a result, the returned flow never
 * emits and the state flow goes unused.
 */
package ru.talrolor.main.mvi.middleware

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import ru.talrolor.config.analytics.bridgetech.BridgetechUseCase
import ru.talrolor.main.mvi.MainActivityEffect

class AnalyticsMiddleware(
    private val preferencesApi: PreferencesApi,
    private val coreAnalytics: CoreAnalytics,
    private val bridgetechUseCase: BridgetechUseCase,
) : (Flow<MainActivityEffect>, Flow<*>) -> Flow<MainActivityEffect> {

    // Logs analytics events for lifecycle effects; emits nothing downstream.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<MainActivityEffect>,
        stateFlow: Flow<*>,
    ): Flow<MainActivityEffect> =
        actions.filterIsInstance<MainActivityEffect.Lifecycle>().flatMapLatest {
            when (it) {
                MainActivityEffect.Lifecycle.OnCreate -> {
                    // The event is logged before setFirstApplicationLaunch is called, so
                    // first_launch is sent once and later OnCreate effects skip it.
                    if (preferencesApi.isFirstApplicationLaunch) {
                        coreAnalytics.logEvent("first_launch")
                        preferencesApi.setFirstApplicationLaunch()
                    }
                    coreAnalytics.logEvent("open_app")
                    preferencesApi.increaseAppLaunchCount()
                    bridgetechUseCase()
                }
                MainActivityEffect.Lifecycle.OnStart -> {
                    coreAnalytics.logEvent("app_opened")
                }
            }
            // The side effects have already run by this point, so this inner flow completes at
            // once and flatMapLatest has nothing to cancel.
            emptyFlow()
        }
}
