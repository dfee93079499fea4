package com.torletor.kmp.profile.aboutservice.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceWish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class AboutServiceAnalyticsFlowLambda(
    private val analytics: Analytics
) : (Flow<AboutServiceEffect>, Flow<AboutServiceWish>) -> Flow<AboutServiceWish> {
    
    /**
     * Only Analytics effects reach the log, one event per effect. Every other effect, and the
     * wishes flow, has no influence on what is logged.
     */
    override fun invoke(
        effects: Flow<AboutServiceEffect>,
        @Suppress("UNUSED_PARAMETER") wishes: Flow<AboutServiceWish>
    ): Flow<AboutServiceWish> = effects
        .filterIsInstance<AboutServiceEffect.Analytics>()
        .onEach { effect ->
            when (effect) {
                AboutServiceEffect.Analytics.ViewAboutApp -> analytics.logEvent("view_about_app")
            }
        }.emptyFlatMap()
}
