/*
 * Exposes CredentialsStore.clearCredentials as a no-argument function value.
 */
package com.torletor.kmp.auth.tokens

internal class ClearCredentialsRef(private val receiver: CredentialsStore) : () -> Unit {
    override fun invoke() = receiver.clearCredentials()
}
