/*
 * Declares suspending loads for profile and order statistics, each wrapped in UserDataResult.
 */
package com.torletor.kmp.user.data.api.kmp

interface UserDataClient {
    suspend fun loadProfile(): UserDataResult<UserProfile>
    suspend fun loadOrderStatistics(): UserDataResult<UserOrderStatistics>
}
