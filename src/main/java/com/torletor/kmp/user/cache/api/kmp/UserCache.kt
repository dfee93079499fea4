/*
 * Contract for a user cache that publishes its current UserCacheState as a StateFlow and changes
 * it through setters that replace all or part of it.
 */
package com.torletor.kmp.user.cache.api.kmp

import kotlinx.coroutines.flow.StateFlow

interface UserCache {
    val state: StateFlow<UserCacheState>

    fun update(
        user: CachedUser?,
        orderStatistics: UserOrderStatistics?,
        isNewUser: Boolean,
        passportId: String?,
        adultAgeVerifiedByMax: String?,
    )

    fun setOrderStatistics(orderStatistics: UserOrderStatistics?)

    fun update(user: CachedUser?)

    fun updateAdult(isAdult: Boolean)
}
