/*
 * Declares the remote calls for club status and membership. Each call suspends and returns a
 * NetworkResult that holds either its payload or a BaseNetworkError.
 */
package com.lansatec.clubs.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.clubs.ClubsStatus
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.platform.entity.user.User
import com.torletor.platform.netcliententity.NetworkResult

interface ClubsNetworkRepository {

    suspend fun getClubsStatus(): NetworkResult<ClubsStatus, BaseNetworkError>

    suspend fun joinZooClub(): NetworkResult<Unit, BaseNetworkError>

    /**
     * The join and leave calls return Unit, but this call returns a User as its payload.
     */
    suspend fun submitPetInfo(hasPet: Boolean): NetworkResult<User, BaseNetworkError>

    suspend fun leaveZooClub(): NetworkResult<Unit, BaseNetworkError>

    /**
     * Returns a ZooClubStatus payload, a different type from the ClubsStatus returned by
     * getClubsStatus.
     */
    suspend fun getUserZooClubStatus(): NetworkResult<ZooClubStatus, BaseNetworkError>

    suspend fun joinBarClub(): NetworkResult<Unit, BaseNetworkError>

    suspend fun leaveBarClub(): NetworkResult<Unit, BaseNetworkError>

    suspend fun joinDiscoveryClub(): NetworkResult<Unit, BaseNetworkError>
}
