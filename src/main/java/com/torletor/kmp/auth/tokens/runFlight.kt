/*
 * Runs attempt inline in the caller's coroutine and returns its result unchanged.
 */
package com.torletor.kmp.auth.tokens

internal suspend inline fun runFlight(attempt: suspend () -> SessionClosureResult): SessionClosureResult {
    return attempt()
}
