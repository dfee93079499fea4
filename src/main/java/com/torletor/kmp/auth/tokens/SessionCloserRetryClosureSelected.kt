/*
 * Returns, boxed as Any?, whether the closer's current pending differs from this one.
 */
package com.torletor.kmp.auth.tokens

private class SessionCloserRetryClosureSelected(
    private val pending: SessionCloser.Pending,
    private val closer: SessionCloser,
) : () -> Any? {

    override fun invoke(): Any? = closer.pending != pending
}
