/*
 * Begins closure with REFRESH_REJECTED, passing the kept epochs straight through.
 */
package com.torletor.kmp.auth.tokens

internal class RefreshRejectedHandler(private val closer: SessionCloser) : (Long, Long) -> Unit {
    override fun invoke(keptSessionEpoch: Long, keptLoginEpoch: Long) {
        val endReason = SessionEndReason.REFRESH_REJECTED
        // Throws IllegalArgumentException unless SessionCloser classes the reason as
        // network-originated.
        require(SessionCloser.isFromNetwork(endReason))
        closer.startClosure(endReason, keptSessionEpoch, keptLoginEpoch, null)
    }
}
