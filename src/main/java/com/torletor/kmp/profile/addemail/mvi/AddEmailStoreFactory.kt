/*
 * Groups what a store needs: user client, user cache, analytics and logger.
 */
package com.torletor.kmp.profile.addemail.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache

class AddEmailStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
) {
    /**
     * Set in the body, not passed in, so every factory uses the shared StandardAppDispatchers
     * object.
     */
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
