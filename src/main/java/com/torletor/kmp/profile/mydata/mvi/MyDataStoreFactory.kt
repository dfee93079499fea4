/*
 * Holds the user client, user cache, analytics, logger and toggles as public properties, next to
 * the standard dispatchers, and has no methods.
 */
package com.torletor.kmp.profile.mydata.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.user.cache.api.kmp.UserCache

internal class MyDataStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
    val toggles: Toggle,
) {
    /**
     * Always the shared StandardAppDispatchers object, not a constructor argument.
     */
    val dispatchers = StandardAppDispatchers
}
