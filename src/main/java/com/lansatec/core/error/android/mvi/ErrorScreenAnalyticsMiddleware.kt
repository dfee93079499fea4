/*
 * Turns each ErrorShown effect into an app-error-shown analytics event and sends it through
 * ErrorAnalytics. Only the effect stream is read and the state stream is ignored. The returned
 * flow emits nothing, so reporting happens only while something collects it.
 */
package com.lansatec.core.error.android.mvi

import com.lansatec.core.error.android.analytics.AppErrorDiagnosticsMapper
import com.lansatec.core.error.android.analytics.AppErrorShownFactory
import com.lansatec.core.error.android.api.CurrentScreenNameProvider
import com.lansatec.core.error.android.api.ErrorAnalytics
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ErrorType14
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

// Reports every full-screen error that is shown to analytics; emits no effects itself.
class ErrorScreenAnalyticsMiddleware(
    private val analytics: ErrorAnalytics,
    private val currentScreenNameProvider: CurrentScreenNameProvider,
    private val appErrorShownFactory: AppErrorShownFactory
) : (Flow<ErrorScreenEffect>, Flow<ErrorScreenState>) -> Flow<ErrorScreenEffect> {

    @ExperimentalCoroutinesApi
    override fun invoke(
        effectFlow: Flow<ErrorScreenEffect>,
        stateFlow: Flow<ErrorScreenState>
    ): Flow<ErrorScreenEffect> {
        // Only ErrorShown effects pass, so navigation effects are dropped. transformLatest cancels
        // the work for an earlier effect if a newer one arrives before that work finishes.
        return effectFlow.filterIsInstance<ErrorScreenEffect.Analytics.ErrorShown>()
            .transformLatest {
                val errorTitle = it.errorTitle
                val errorOrigin = it.errorOrigin
                // The screen name is read when the effect is handled, from the top of the back
                // stack, rather than carried in the effect.
                val screenName = currentScreenNameProvider.topBackStackScreenName
                // A BaseError takes precedence over a throwable. With neither, the event is still
                // sent with a null payload.
                val diagnosticsPayload: AppErrorDiagnosticsPayload? = when {
                    it.error != null -> AppErrorDiagnosticsMapper.from(
                        it.error,
                        errorOrigin
                    )
                    it.throwable != null -> AppErrorDiagnosticsMapper.from(
                        it.throwable,
                        errorOrigin
                    )
                    else -> null
                }
                val event = appErrorShownFactory.create(
                    errorTitle,
                    ErrorType14.FULL_SCREEN,
                    screenName,
                    diagnosticsPayload,
                )
                analytics.appErrorShown(event)
            }
    }
}
