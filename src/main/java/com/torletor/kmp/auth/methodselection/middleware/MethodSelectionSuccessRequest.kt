/*
 * Requests that report a successful method selection. A request is either a social product
 * authorization carrying the provider and a state snapshot, or a registration carrying a passport
 * id.
 */
package com.torletor.kmp.auth.methodselection.middleware

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import kotlinx.coroutines.CompletableDeferred

sealed class MethodSelectionSuccessRequest {
    /**
     * Each instance gets its own deferred, so completing one request's acknowledgement leaves
     * every other request's acknowledgement untouched.
     */
    val acknowledged = CompletableDeferred<Unit>()

    class Product(
        val provider: SocialAuthProvider,
        val snapshot: MethodSelectionState,
    ) : MethodSelectionSuccessRequest()

    class Registration(
        val passportId: String,
    ) : MethodSelectionSuccessRequest()

    /**
     * Declared final so neither subclass can override it, which keeps field values out of the
     * string.
     */
    final override fun toString(): String = "MethodSelectionSuccessRequest(REDACTED)"
}
