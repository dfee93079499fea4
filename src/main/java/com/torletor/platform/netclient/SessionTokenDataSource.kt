/*
 * Exposes the current tokens, possibly null, as a StateFlow, plus session cleanup in prepare and
 * complete steps.
 */
package com.torletor.platform.netclient

import com.torletor.platform.netclient.entity.Tokens
import kotlinx.coroutines.flow.StateFlow

interface SessionTokenDataSource {
    val tokensFlow: StateFlow<Tokens?>

    suspend fun completeSessionCleanup(force: Boolean)

    fun prepareSessionCleanup(): Boolean
}
