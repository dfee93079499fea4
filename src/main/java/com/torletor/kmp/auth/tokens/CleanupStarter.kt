/*
 * Starts cleanup for the captured pending closure on the captured closer when invoked.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.auth.tokens.SessionCloser.Pending

internal class CleanupStarter(
    private val pending: Pending,
    private val closer: SessionCloser,
) : () -> Unit {
    override fun invoke() {
        closer.beginCleanup(pending)
    }
}
