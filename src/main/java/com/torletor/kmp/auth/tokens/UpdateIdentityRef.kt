package com.torletor.kmp.auth.tokens

internal class UpdateIdentityRef(private val receiver: SessionEpochs) : ((PassportSessionIdentity) -> PassportSessionIdentity) -> Unit {
    override fun invoke(transform: (PassportSessionIdentity) -> PassportSessionIdentity) {
        synchronized(receiver.lock) {
            // The finally block republishes the identity even when transform throws.
            var updated = receiver.readIdentity()
            try { updated = transform.invoke(updated) } finally { receiver.mutableIdentity.value = updated }
        }
    }
}
