/*
 * Groups the analytics, logger and toggle dependencies with the StandardAppDispatchers reference;
 * only these held values appear here, with no store-building logic.
 */
package com.torletor.kmp.profile.unauthorized.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

internal class UnAuthorizedStoreFactory(
    val analytics: Analytics,
    val logger: LentaLogger,
    val toggles: Toggle,
) {
    val dispatchers = StandardAppDispatchers
}
