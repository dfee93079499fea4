/*
 * Declares the one suspending save call, which reports what happened as a PushTokenSaveResult.
 */
package com.torletor.platform.pushtoken

interface PushTokenRepository {

    suspend fun save(
        trigger: PushTokenOperationTrigger,
        token: String? = null,
        forceUpdate: Boolean = false,
        cause: String? = null,
    ): PushTokenSaveResult
}
