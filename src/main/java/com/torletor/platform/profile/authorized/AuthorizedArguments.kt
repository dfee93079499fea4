/*
 * Arguments for the authorized profile screen; source defaults to DIRECT.
 */
package com.torletor.platform.profile.authorized

import com.torletor.platform.profile.analytics.ProfileAnalyticsSource

data class AuthorizedArguments(
    val source: ProfileAnalyticsSource = ProfileAnalyticsSource.DIRECT,
)
