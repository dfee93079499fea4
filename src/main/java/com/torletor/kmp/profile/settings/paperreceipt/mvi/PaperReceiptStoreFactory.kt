/*
 * Keeps the user client, user cache, analytics and logger it is given as public properties, and
 * exposes StandardAppDispatchers as dispatchers.
 */
package com.torletor.kmp.profile.settings.paperreceipt.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache

internal class PaperReceiptStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger
) {
    val dispatchers = StandardAppDispatchers
}
