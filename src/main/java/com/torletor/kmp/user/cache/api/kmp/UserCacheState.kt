/*
 * Immutable cache snapshot. Data-class equality lets StateFlow skip emitting an unchanged state.
 */
package com.torletor.kmp.user.cache.api.kmp

data class UserCacheState(
    val user: CachedUser?,
    val orderStatistics: UserOrderStatistics?,
    val isNewUser: Boolean,
    val passportId: String?,
    val adultAgeVerifiedByMax: String?,
    val isAdult: Boolean,
)
