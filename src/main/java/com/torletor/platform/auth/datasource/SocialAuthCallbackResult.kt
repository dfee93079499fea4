/*
 * Social callback value with a required code and state, and an optional device id and provider.
 */
package com.torletor.platform.auth.datasource

import com.torletor.platform.auth.SocialAuthProvider

data class SocialAuthCallbackResult(
    val code: String,
    val state: String,
    val deviceId: String?,
    val provider: SocialAuthProvider?,
)
