/*
 * Returns the current Long in SessionEpochs.credentials on each invocation.
 */
package com.torletor.kmp.auth.tokens

internal class CredentialsGetter(private val receiver: SessionEpochs) : () -> Long {
    override fun invoke(): Long = receiver.credentials.get()
}
