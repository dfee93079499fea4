/*
 * Snapshot of session and credentials epochs, with an optional preemptive refresh outcome.
 */
package com.torletor.platform.netclient

import com.torletor.kmp.network.RefreshOutcome

data class RequestSessionEpoch(
    val value: Long,
    val credentialsEpoch: Long,
    val preemptive: RefreshOutcome?,
)
