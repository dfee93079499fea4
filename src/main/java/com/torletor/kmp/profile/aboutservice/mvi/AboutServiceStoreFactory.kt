/*
 * Bundles the user client, analytics, logger and toggles for building the store, and exposes the
 * app dispatchers.
 */
package com.torletor.kmp.profile.aboutservice.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class AboutServiceStoreFactory(
    val client: UserClient,
    val analytics: Analytics,
    val logger: LentaLogger,
    val toggles: Toggle
) {
    /**
     * Always the shared StandardAppDispatchers object; it is not passed in through the
     * constructor.
     */
    internal val dispatchers = StandardAppDispatchers
}
