package com.torletor.kmp.profile.authorized.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache

class AuthorizedStoreFactory(
    private val client: UserClient,
    private val userCache: UserCache,
    private val analytics: Analytics,
    private val logger: LentaLogger,
    private val toggles: Toggle,
) {
    /**
     * The StandardAppDispatchers object is assigned here rather than passed to the constructor, so
     * every factory uses the same dispatchers.
     */
    private val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
