/*
 * Holds the user client, analytics, logger and the shared StandardAppDispatchers object together
 * in one place.
 */
package com.torletor.kmp.profile.nps.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient

class NpsStoreFactory(
    val client: UserClient,
    val analytics: Analytics,
    val logger: LentaLogger
) {

    val dispatchers = StandardAppDispatchers
}
