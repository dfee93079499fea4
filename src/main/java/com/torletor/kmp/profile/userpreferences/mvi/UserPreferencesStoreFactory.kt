/*
 * Holds the user client, analytics and logger that a store for this screen needs, plus the
 * standard app dispatchers.
 */
package com.torletor.kmp.profile.userpreferences.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient

class UserPreferencesStoreFactory(
    val client: UserClient,
    val analytics: Analytics,
    val logger: LentaLogger
) {
    val dispatchers = StandardAppDispatchers
}
