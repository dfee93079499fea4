/*
 * Issues a guest session through whatever PassportIssuer the shared holder contains at call time.
 */
package com.torletor.kmp.auth.tokens

import kotlin.jvm.internal.Ref

internal class GuestSessionIssuer(private val issuerRef: Ref.ObjectRef<PassportIssuer?>) {
    suspend operator fun invoke(expectedSessionEpoch: Long): IssueOutcome =
        (issuerRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property issuer has not been initialized"))
            .issueGuestSession(expectedSessionEpoch)
}
