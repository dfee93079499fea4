/*
 * Holds the user client, user cache, analytics, logger and toggles needed to build the settings
 * store.
 */
package com.torletor.kmp.profile.settings.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache

class SettingsStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
    val toggles: Toggle,
) {
    /**
     * Dispatchers are not a constructor parameter: every factory refers to the one
     * StandardAppDispatchers value.
     */
    val dispatchers = StandardAppDispatchers
}
