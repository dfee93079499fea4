/*
 * Bundles the user client, user cache, analytics, logger and toggles that a store needs, and
 * exposes each one as a public property.
 */
package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache

class AuthorizedStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
    val toggles: Toggle,
) {
    /**
     * This is not a constructor parameter, so every factory uses the shared StandardAppDispatchers
     * object, and callers cannot supply other dispatchers.
     */
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
