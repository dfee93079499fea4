package com.torletor.kmp.auth.methodselection.data

/**
 * Each capture holds one passport login; its complete calls all write under that login.
 */
interface SocialSessionFinalizer {
    fun capture(): Capture

    interface Capture {
        suspend fun complete(credentials: SocialCredentials, withTokens: Boolean): Boolean

        fun afterProductSuccess(credentials: SocialCredentials)
    }
}
