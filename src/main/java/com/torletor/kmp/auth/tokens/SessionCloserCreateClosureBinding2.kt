/*
 * Wraps a pending closure as a suspend lambda that has the closer retry it.
 */
package com.torletor.kmp.auth.tokens

private class SessionCloserCreateClosureBinding2(
    private val pending: SessionCloser.Pending,
    private val closer: SessionCloser,
) : suspend () -> Any {

    override suspend fun invoke(): Any = closer.retryClosure(pending)
}
