/*
 * Holds the user client, user cache, analytics and logger for building the paper coupon store,
 * along with the standard dispatchers. Unlike the settings factory, it takes no toggles.
 */
package com.torletor.kmp.profile.settings.papercoupon.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache

class PaperCouponStoreFactory(
    val client: UserClient,
    val userCache: UserCache,
    val analytics: Analytics,
    val logger: LentaLogger,
) {
    val dispatchers = StandardAppDispatchers
}
