/*
 * Maps two effects to analytics events: Shown logs in_app_soft_updates_shown and StartDownload
 * logs in_app_soft_updates_pressed. Any other effect is dropped without logging.
 */
package com.torletor.kmp.inappupdate.soft.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect

internal fun trackSoftUpdateEffect(analytics: Analytics, effect: SoftUpdateEffect) {
    if (effect == SoftUpdateEffect.Shown) {
        analytics.log(AnalyticsEvent(name = "in_app_soft_updates_shown"))
    } else if (effect == SoftUpdateEffect.StartDownload) {
        analytics.log(AnalyticsEvent(name = "in_app_soft_updates_pressed"))
    }
}
