package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme

public class PassportSessionBootstrap internal constructor(
    private val issuer: () -> PassportIssuer,
) {
    suspend fun prepare() {
        val issuer = issuer()
        val epochs = issuer.epochs
        // No issue starts while a closure is in progress.
        if (epochs.closing.get()) return
        val epoch = epochs.credentials.get()
        val tokens = issuer.tokenStore
        val session = issuer.sessionStore
        val kind: IssueKind? = when (session.role()) {
            AuthRole.AUTHORIZED ->
                if (issuer.authScheme() == AuthScheme.PASSPORT && !tokens.hasTokens()) IssueKind.AUTHORIZED_PASSPORT else null
            AuthRole.GUEST -> when (issuer.authScheme()) {
                AuthScheme.PASSPORT -> if (!tokens.hasTokens() || !session.hasSession()) IssueKind.GUEST_PASSPORT else null
                else -> if (!session.hasSession()) IssueKind.SESSION else null
            }
        }
        if (kind != null) issuer.prepare(kind, epoch)
    }
}
