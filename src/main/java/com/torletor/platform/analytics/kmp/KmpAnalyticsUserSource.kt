/*
 * Reports the cached user's card number to analytics as the buyer id, or null when there is no
 * user or the number is empty.
 */
package com.torletor.platform.analytics.kmp

import com.torletor.kmp.analytics.AnalyticsUserSource
import com.torletor.platform.user.CachedUserRepository

class KmpAnalyticsUserSource(
    private val userRepository: CachedUserRepository
) : AnalyticsUserSource {

    override fun buyerId(): String? {
        return userRepository.user()
            ?.cardNumber
            ?.takeIf { it.isNotEmpty() }
    }
}
