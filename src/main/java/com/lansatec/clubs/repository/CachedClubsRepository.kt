/*
 * Declares a cache for the clubs status. The status is read once or as a flow that may emit null,
 * and it is changed by suspending calls.
 */
package com.lansatec.clubs.repository

import com.torletor.platform.entity.clubs.ClubsStatus
import kotlinx.coroutines.flow.Flow

interface CachedClubsRepository {

    suspend fun saveClubsStatus(result: ClubsStatus)

    fun getClubsStatusFlow(): Flow<ClubsStatus?>

    suspend fun getClubsStatus(): ClubsStatus?

    suspend fun changeZooClubStatus(isJoined: Boolean)

    suspend fun changeBarClubStatus(isJoined: Boolean)

    suspend fun changeDiscoveryClubStatus()
}
