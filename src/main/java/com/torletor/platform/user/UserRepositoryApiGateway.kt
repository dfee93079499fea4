/*
 * Declares the network calls behind the user repository: email verification by code, profile
 * update, profile fetch and order statistics. Each call returns a NetworkResult, and callers
 * branch on Success or Error as UserRepositoryImpl does.
 */
package com.torletor.platform.user

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.entity.user.UserProfileData
import com.torletor.platform.netcliententity.NetworkResult

interface UserRepositoryApiGateway {

    /**
     * Both verification calls return NetworkResult with star projections, so callers can check
     * Success or Error but cannot read typed data.
     */
    suspend fun sendCodeForEmailVerifying(email: String): NetworkResult<*, *>

    suspend fun confirmCodeForEmailVerifying(email: String, code: String): NetworkResult<*, *>

    /**
     * Every argument defaults to null, so callers can name just the fields they set.
     */
    suspend fun updateUser(
        lastName: String? = null,
        firstName: String? = null,
        email: String? = null,
        confirmEmail: Boolean? = null,
        consents: CommunicationConsents? = null
    ): NetworkResult<User, BaseNetworkError>

    suspend fun getUser(): NetworkResult<UserProfileData, BaseNetworkError>

    suspend fun getUserOrderStatistics(): NetworkResult<UserOrderStatisticsData, BaseNetworkError>
}
