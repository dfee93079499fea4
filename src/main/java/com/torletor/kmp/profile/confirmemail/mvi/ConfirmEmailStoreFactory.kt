package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache

class ConfirmEmailStoreFactory(
    private val client: UserClient,
    private val userCache: UserCache,
    private val analytics: Analytics,
    private val logger: LentaLogger,
) {
    /**
     * Taken from the StandardAppDispatchers object, not the constructor, so callers cannot supply
     * other dispatchers.
     */
    private val dispatchers = StandardAppDispatchers
}
