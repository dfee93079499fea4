/*
 * Contract for holding a social sign-in callback result and, separately, a pending provider, each
 * with its own set and clear operations.
 */
package com.torletor.platform.auth.datasource

import com.torletor.platform.auth.SocialAuthProvider

interface SocialAuthCallbackDataSource {
    fun set(data: SocialAuthCallbackResult)
    fun consume(): SocialAuthCallbackResult?
    fun clear()
    fun setPendingProvider(provider: SocialAuthProvider)
    fun peekPendingProvider(): SocialAuthProvider?
    fun clearPendingProvider()
}
