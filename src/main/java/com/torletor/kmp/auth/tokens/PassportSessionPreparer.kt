/*
 * Works out which issue kind the current state lacks from the session role and auth scheme, then
 * hands it, with the epoch read beforehand, to the issuer's coordinator.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme
import kotlin.jvm.internal.Ref

internal class PassportSessionPreparer(private val issuerRef: Ref.ObjectRef<PassportIssuer?>) {
    suspend fun prepare() {
        val issuer = issuerRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property issuer has not been initialized")
        val tokens = issuer.tokenStore
        val session = issuer.sessionStore
        val epochs = issuer.epochs
        // Nothing is issued once closing has begun.
        if (epochs.closing.get()) return
        val sessionEpoch = epochs.credentials.get()
        val authScheme = issuer.authScheme
        val kind: IssueKind? = when (session.role()) {
            // A logged-in user needs an authorized passport only under PASSPORT with tokens
            // missing.
            AppSessionRole.LOGGED_IN ->
                if (authScheme() == AuthScheme.PASSPORT && !tokens.hasTokens()) IssueKind.AUTHORIZED_PASSPORT else null
            AppSessionRole.NO_SESSION -> when (authScheme()) {
                AuthScheme.PASSPORT -> when {
                    // Either missing piece triggers a guest passport issue.
                    !tokens.hasTokens() || !session.hasSession() -> IssueKind.GUEST_PASSPORT
                    else -> null
                }
                AuthScheme.LEGACY_SESSION -> if (!session.hasSession()) IssueKind.SESSION else null
            }
        }
        // A null kind means nothing is missing.
        if (kind != null) {
            issuer.coordinator.issue(sessionEpoch, kind, PassportIssuerPrepare2(issuer, kind, sessionEpoch))
        }
    }
}
