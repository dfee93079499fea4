/*
 * Turns each analytics effect of the unauthorized profile screen into one logged event. Banner
 * events share the base parameters from bannerParams, and the pressed event adds extra keys.
 */
package com.torletor.kmp.profile.unauthorized.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.profile.unauthorized.analytics.bannerParams
import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect

internal fun handleUnAuthorizedAnalytics(
    effect: UnAuthorizedEffect.Analytics,
    analytics: Analytics,
) {
    // The when covers every Analytics subtype with no else branch, so a new subtype will not
    // compile until it is handled here.
    when (effect) {
        UnAuthorizedEffect.Analytics.ProfileBellPressed -> {
            analytics.log(AnalyticsEvent("profile_bell_pressed"))
        }

        UnAuthorizedEffect.Analytics.BannerShown -> {
            analytics.log(
                AnalyticsEvent(
                    "banner_shown",
                    bannerParams()
                )
            )
        }

        // With map plus, the right-hand entries win on duplicate keys. None overlap here, so the
        // pressed event carries five keys: three from bannerParams plus these two, whose values
        // are the literal text "null".
        UnAuthorizedEffect.Analytics.BannerPressed -> {
            analytics.log(
                AnalyticsEvent(
                    "banner_pressed",
                    bannerParams() + mapOf(
                        "banner_id" to AnalyticsValue.Text("null"),
                        "game_error" to AnalyticsValue.Text("null")
                    )
                )
            )
        }
    }
}
