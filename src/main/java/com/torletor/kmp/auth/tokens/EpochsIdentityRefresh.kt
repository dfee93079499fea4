/*
 * Ignores the given throwable and, holding the epochs lock, republishes readIdentity() into
 * mutableIdentity.
 */
package com.torletor.kmp.auth.tokens

internal class EpochsIdentityRefresh(private val epochs: SessionEpochs) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        synchronized(epochs.lock) {
            try { } finally { epochs.mutableIdentity.value = epochs.readIdentity() }
        }
    }
}
