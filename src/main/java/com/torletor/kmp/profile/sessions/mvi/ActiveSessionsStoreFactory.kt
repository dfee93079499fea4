/*
 * Bundles a user client, a logger and the shared StandardAppDispatchers object for the
 * active-sessions code.
 */
package com.torletor.kmp.profile.sessions.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient

internal class ActiveSessionsStoreFactory(
    val client: UserClient,
    val logger: LentaLogger,
) {
    val dispatchers = StandardAppDispatchers
}
