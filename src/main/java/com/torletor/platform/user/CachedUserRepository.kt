/*
 * Declares a cache for a user, their order statistics, a new-user flag and a passport id. The user
 * and the adult flag can be read directly or observed as StateFlows, and the five-argument update
 * writes every field in one call.
 */
package com.torletor.platform.user

import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import kotlinx.coroutines.flow.StateFlow

/**
 * Stores user data that repository fetches from network and provides it back.
 *
 */
interface CachedUserRepository {

    fun user(): User?

    fun getUserOrderStatisticsData(): UserOrderStatisticsData?

    fun setUserOrderStatisticsData(data: UserOrderStatisticsData)

    /**
     * A StateFlow always holds a value, so a new collector gets the latest user, possibly null,
     * right away.
     */
    fun observeUser(): StateFlow<User?>

    fun observeIsAdult(): StateFlow<Boolean>

    fun updateAdult()

    val isAdult: Boolean

    fun isNewUser(): Boolean

    fun userPassportId(): String?

    suspend fun update(user: User?, statistics: UserOrderStatisticsData?, isNewUser: Boolean, passportId: String?, adultAgeVerifiedByMax: String?)

    suspend fun update(user: User)

    suspend fun clearUserCache()

    suspend fun onActiveBrandChanged()
}
