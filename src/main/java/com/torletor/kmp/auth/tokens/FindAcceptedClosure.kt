package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class FindAcceptedClosure(
    private val closer: SessionCloser,
) : () -> Pending? {

    override fun invoke(): Pending? {
        val epochs = closer.epochs

        // A current pending closure is preferred over the accepted one.
        closer.pending?.let { return it }
        val accepted = closer.acceptedClosure ?: return null

        // A closure still in flight is returned as is.
        if (accepted.flight?.isCompleted == false) return accepted
        // Finished closures that need no guest session are never reused.
        if (!accepted.reason.needsGuestSession) return null

        // With no continuation epoch to compare, the accepted closure is not reused.
        val target = accepted.continuationEpoch ?: return null

        // A finished closure is only reused while its guest session is still owed.
        if (target != epochs.credentials.get() ||
            epochs.closing.get() ||
            accepted.result?.isGuestReady != false
        ) return null

        return accepted
    }
}
