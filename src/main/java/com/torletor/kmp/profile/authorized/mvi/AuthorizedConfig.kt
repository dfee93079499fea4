/*
 * Holds immutable settings for the authorized profile: an analytics open source plus boolean flags
 * switching individual features.
 */
package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.profile.authorized.analytics.AuthorizedOpenSource

data class AuthorizedConfig(
    val supportsPreferences: Boolean,
    val openSource: AuthorizedOpenSource,
    val supportsLoyalty: Boolean,
    val supportsGames: Boolean,
    val usesBonusBalanceEndpoint: Boolean,
    val supportsNewbieBanner: Boolean,
)
