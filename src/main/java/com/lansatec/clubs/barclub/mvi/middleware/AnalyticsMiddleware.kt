/*
 * Turns analytics effects into BarClubAnalytics calls and ignores the state flow; the returned
 * flow never emits, so its only work is these side effects.
 */
package com.lansatec.clubs.barclub.mvi.middleware

import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware for BarClub analytics event logging.
 */
class AnalyticsMiddleware(
    private val analytics: BarClubAnalytics
) : (Flow<BarClubEffect>, Flow<Any?>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<BarClubEffect>,
        state: Flow<Any?>
    ): Flow<Any> = actions
        .filterIsInstance<BarClubEffect.Analytics>()
        .flatMapLatest {
            when (it) {
                BarClubEffect.Analytics.LeaveButtonClick -> analytics.clubBarExit()
                // leave alert events are not reported here
                BarClubEffect.Analytics.LeaveAlertConfirm,
                BarClubEffect.Analytics.LeaveAlertSkip -> Unit
            }
            // flatMapLatest would cancel a previous inner flow on a new effect, but the tracker
            // call has already run synchronously, so no event is lost.
            emptyFlow<Any>()
        }
}
