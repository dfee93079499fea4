package com.lansatec.clubs.repository

import com.torletor.platform.entity.clubs.ClubsStatus

/**
 * Every call returns a nullable result, so callers must handle null, even for Unit-returning
 * actions.
 */
interface ClubsNetworkRepository {

    suspend fun getClubsStatus(): ClubsStatus?

    suspend fun joinZooClub(): Unit?

    suspend fun submitPetInfo(isProfileReset: Boolean): PetStatus?

    suspend fun leaveZooClub(): Unit?

    suspend fun getUserZooClubStatus(): ZooClubUserStatus?

    suspend fun joinBarClub(): Unit?

    suspend fun leaveBarClub(): Unit?

    suspend fun joinDiscoveryClub(): Unit?
}
