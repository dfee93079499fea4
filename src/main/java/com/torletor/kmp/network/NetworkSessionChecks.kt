/*
 * Reads a session's epoch, giving 0 when no session is present.
 */
package com.torletor.kmp.network

internal fun currentEpoch(session: NetworkSession?): Long = session?.epoch()?.toLong() ?: 0L
