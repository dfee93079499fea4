package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AboutServiceAnalyticsFlowLambda(
    private val analytics: Analytics
) : (Flow<AboutServiceEffect>, Flow<AboutServiceState>) -> Flow<AboutServiceEffect> {
    
    /**
     * Only Analytics effects reach the log, one event per effect. Every other effect, and the
     * states flow, has no influence on what is logged.
     */
    override fun invoke(
        effects: Flow<AboutServiceEffect>,
        @Suppress("UNUSED_PARAMETER") states: Flow<AboutServiceState>
    ): Flow<AboutServiceEffect> = effects
        .filterIsInstance<AboutServiceEffect.Analytics>()
        .onEach { effect ->
            when (effect) {
                AboutServiceEffect.Analytics.ViewAboutApp -> analytics.log(AnalyticsEvent(name = "view_about_app"))
            }
        }.emptyFlatMap()
}
