/*
 * Holds at most one prepared social browser launch between the `prepare` step and the middleware
 * that performs it. `prepare` stores a `Pending` only after an authority is bound. The middleware
 * reads `pending`, checks it against `isCurrent`, clears it and launches the browser. A later
 * `prepare` replaces any earlier, unconsumed request.
 */
package com.torletor.platform.auth.methodselection.mapper

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.data.SocialBrowserRequest
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionIngressAuthority
import com.torletor.platform.auth.SocialOAuthLauncher

/** Одноразовая платформенная связка между `prepare` intent и эффектом `launch` в пределах generation. */
class AndroidSocialBrowserHandoff(
    private val launcher: SocialOAuthLauncher,
) {
    class Pending(
        val ticketId: Long,
        val request: SocialBrowserRequest,
        val redirectUri: String,
    ) {
        /**
         * Hides the request and redirect URI from logs and debug output.
         */
        override fun toString(): String = "Pending(REDACTED)"
    }

    /**
     * Must be set before `prepare`, which throws `IllegalStateException` while it is null;
     * `isCurrent` returns false while it is null.
     */
    var authority: MethodSelectionIngressAuthority? = null

    var pending: Pending? = null

    internal fun isCurrent(ticket: Long): Boolean {
        val authority = this.authority ?: return false
        val ingress = authority.ingress
        val owner = ingress.owner ?: return false
        // True only if all three checks pass: the owner is active, the ticket matches, and the
        // ticket's generation is still the current one. For example, ticket 7 taken at generation
        // 3 is rejected once generation becomes 4.
        return owner.isActive && ingress.ticket == ticket && ingress.ticketGeneration == ingress.generation
    }

    fun redirectUri(provider: SocialAuthProvider): String = launcher.redirectUri(provider.toNative())

    internal fun prepare(ticketId: Long, request: SocialBrowserRequest, redirectUri: String) {
        checkNotNull(this.authority) { "Browser handoff ещё не привязан" }
        // A ticket id of 0 or below throws `IllegalArgumentException`, and nothing is stored.
        require(ticketId > 0) { "Некорректный browser ticket" }
        pending = Pending(ticketId = ticketId, request = request, redirectUri = redirectUri)
    }
}
