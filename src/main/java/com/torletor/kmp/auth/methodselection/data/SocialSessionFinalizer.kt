/*
 * capture() gives a Capture that completes the session from issued credentials and then handles
 * product success.
 */
package com.torletor.kmp.auth.methodselection.data

interface SocialSessionFinalizer {
    fun capture(): Capture

    interface Capture {
        suspend fun complete(credentials: SocialCredentials, withTokens: Boolean): Boolean

        fun afterProductSuccess(credentials: SocialCredentials)
    }
}
