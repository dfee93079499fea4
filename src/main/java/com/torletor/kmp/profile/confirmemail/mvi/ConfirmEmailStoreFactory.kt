/*
 * Holds what a confirm-email store needs: the user client, user cache, analytics, logger and
 * dispatchers.
 */
package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache

class ConfirmEmailStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
) {
    /**
     * Always StandardAppDispatchers, since it is not a constructor parameter and callers cannot
     * swap it.
     */
    val dispatchers = StandardAppDispatchers
}
