/*
 * Holds the parameters of one browser social sign-in request.
 */
package com.torletor.kmp.auth.methodselection.data

/** Parameters for a browser-based social auth request. */
class SocialBrowserRequest(
    val provider: SocialAuthProvider,
    val clientId: String,
    val state: String,
    val codeChallenge: String,
    val codeChallengeMethod: String,
    val scope: String,
    val responseType: String,
) {
    /**
     * Hides every field, so the state and code challenge never reach logs.
     */
    override fun toString(): String = "SocialBrowserRequest(REDACTED)"
}
