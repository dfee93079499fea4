/*
 * Holding the epochs lock, returns readIdentity() and also publishes a second readIdentity()
 * result into mutableIdentity.
 */
package com.torletor.kmp.auth.tokens

internal class ReadIdentityRef(private val receiver: SessionEpochs) : () -> PassportSessionIdentity {
    override fun invoke(): PassportSessionIdentity {
        return synchronized(receiver.lock) {
            try { receiver.readIdentity() } finally { receiver.mutableIdentity.value = receiver.readIdentity() }
        }
    }
}
