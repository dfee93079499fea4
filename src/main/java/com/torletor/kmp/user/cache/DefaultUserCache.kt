/*
 * Keeps one user snapshot in a MutableStateFlow and exposes it read-only as state. Each setter
 * swaps in a copy of the current snapshot with only its own fields changed, so the other fields
 * keep their values.
 */
package com.torletor.kmp.user.cache

import com.torletor.kmp.user.cache.api.kmp.CachedUser
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.kmp.user.cache.api.kmp.UserCacheState
import com.torletor.kmp.user.cache.api.kmp.UserOrderStatistics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DefaultUserCache : UserCache {
    /**
     * Starts from EMPTY, so collectors see a null user and false flags until the first setter
     * runs.
     */
    private val mutableState = MutableStateFlow(EMPTY)

    override val state: StateFlow<UserCacheState> = mutableState.asStateFlow()

    override fun update(
        user: CachedUser?,
        orderStatistics: UserOrderStatistics?,
        isNewUser: Boolean,
        passportId: String?,
        adultAgeVerifiedByMax: String?,
    ) {
        // update reruns the lambda if another write lands first, so fields set concurrently are
        // not lost. isAdult is absent here and keeps its value.
        mutableState.update {
            it.copy(
                user = user,
                orderStatistics = orderStatistics,
                isNewUser = isNewUser,
                passportId = passportId,
                adultAgeVerifiedByMax = adultAgeVerifiedByMax,
            )
        }
    }

    override fun setOrderStatistics(orderStatistics: UserOrderStatistics?) {
        mutableState.update { it.copy(orderStatistics = orderStatistics) }
    }

    override fun update(user: CachedUser?) {
        mutableState.update { it.copy(user = user) }
    }

    /**
     * Only this setter writes isAdult. Equal copies are not re-emitted by StateFlow.
     */
    override fun updateAdult(isAdult: Boolean) {
        mutableState.update { it.copy(isAdult = isAdult) }
    }

    private companion object {
        val EMPTY = UserCacheState(
            user = null,
            orderStatistics = null,
            isNewUser = false,
            passportId = null,
            adultAgeVerifiedByMax = null,
            isAdult = false,
        )
    }
}
