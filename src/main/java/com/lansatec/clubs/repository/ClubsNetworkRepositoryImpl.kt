/*
 * Implements the clubs network repository by wrapping each generated users and clubs API call in
 * networkCall, which takes the request, a converter into domain types and the logger, and yields a
 * NetworkResult. Only the overall clubs status goes through the cached repository: a successful
 * fetch saves it, and a failed fetch returns an error carrying the cached copy. Zoo club
 * membership is changed through user segment updates, not a club endpoint, with the segment id
 * chosen by the gateway environment from preferences. Toggles supply pet placeholder avatars when
 * the zoo club status is converted.
 */
package com.lansatec.clubs.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.analytics.image.toDomain
import com.torletor.platform.entity.clubs.ClubsStatus
import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.petTypeToDomain
import com.torletor.platform.user.android.mappers.mapUserProfileToUser
import com.lansatec.core.log.LentaLogger
import org.openapitools.client.apis.UsersApi
import org.openapitools.client.apis.UsersClubsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.JoinBarClubRequest
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.UpdateSegment
import org.openapitools.client.models.UpdateSegments
import org.openapitools.client.models.UpdateUserProfileRequest
import org.openapitools.client.models.UserProfile

/**
 * Holds no mutable state of its own; each method makes one networkCall per invocation, so repeated
 * calls hit the network again.
 */
class ClubsNetworkRepositoryImpl(
    private val usersClubsApi: UsersClubsApi,
    private val usersApi: UsersApi,
    private val logger: LentaLogger,
    private val cachedClubsRepository: CachedClubsRepository,
    private val togglesRepository: TogglesRepository,
    private val preferencesApi: PreferencesApi,
) : ClubsNetworkRepository {

    /**
     * On success the fresh status is saved to the cache before being returned, which is what lets
     * a later failed call fall back to it.
     */
    override suspend fun getClubsStatus(): NetworkResult<ClubsStatus, BaseNetworkError> {
        return networkCall(
            apiCall = { usersClubsApi.getUserClubs(ApiOptions("LOY")) },
            convert = {
                ClubsStatus(
                    it.lentaBarClubTeaser,
                    it.discoveryClubUrl,
                    it.isZooClubAvailable,
                    it.isZooClubMember,
                    it.isLentaBarClubMember,
                    it.isDiscoveryClubMember,
                )
            },
            logger = logger,
        ).also {
            // Because also is inline, the return in the error branch exits getClubsStatus itself,
            // swapping in an error whose data is the cached status; a success result passes
            // through unchanged.
            when (it) {
                is NetworkResult.Success -> {
                    cachedClubsRepository.saveClubsStatus(it.data)
                }

                is NetworkResult.Error -> {
                    // Fall back to the cached status while keeping the error details
                    val status = cachedClubsRepository.getClubsStatus()
                    return NetworkResult.Error(
                        data = status,
                        error = it.error,
                        originalThrowable = it.originalThrowable,
                        traceId = it.traceId,
                    )
                }
            }
        }
    }

    /**
     * Unlike getClubsStatus, this neither reads nor writes the cache.
     */
    override suspend fun getUserZooClubStatus(): NetworkResult<ZooClubStatus, BaseNetworkError> {
        return networkCall(
            apiCall = { usersClubsApi.getUserZooClubStatus(ApiOptions("MI")) },
            convert = {
                val availablePets = togglesRepository.addPetConfig().type
                ZooClubStatus(
                    isZooClubAvailable = it.isZooClubAvailable,
                    isZooClubMember = it.isZooClubMember,
                    zooClubPets = it.pets.map { petResponse ->
                        val type = petResponse.type.petTypeToDomain()
                        // placeholderImage is the avatar of the first toggle pet config entry
                        // whose id equals the pet's domain type; it is null when the config list
                        // is null or no entry matches, leaving such a pet with only its own
                        // avatar.
                        ZooClubStatus.ZooClubPet(
                            id = petResponse.id,
                            name = petResponse.name,
                            type = type,
                            avatar = petResponse.avatar,
                            placeholderImage = availablePets?.firstOrNull { it.id == type }?.avatar,
                        )
                    },
                    zooClubBenefits = it.clubBenefits.map { benefitResponse ->
                        ZooClubStatus.ZooClubBenefit(
                            iconUrl = benefitResponse.icon,
                            title = benefitResponse.title,
                        )
                    },
                    clubBanner = it.clubBanner,
                )
            },
            logger = logger,
        )
    }

    /**
     * The request always sets the legal-age flag to true, since this method takes no input and
     * performs no age check itself; the empty convert discards the response body.
     */
    override suspend fun joinBarClub(): NetworkResult<Unit, BaseNetworkError> {
        val join = JoinBarClubRequest(
            isUserInLegalAge = true,
        )
        return networkCall(
            apiCall = {
                usersClubsApi.joinUserToBarClub(
                    joinBarClubRequest = join,
                    apiOptions = ApiOptions(
                        "LOY",
                    ),
                )
            },
            convert = { },
            logger = logger,
        )
    }

    /**
     * The empty convert turns any successful response into Unit, so callers learn only success or
     * error.
     */
    override suspend fun joinDiscoveryClub(): NetworkResult<Unit, BaseNetworkError> {
        return networkCall(
            apiCall = {
                usersClubsApi.joinUserToDiscoveryClub(ApiOptions(
                    "LOY",
                ))
            },
            convert = { },
            logger = logger,
        )
    }

    /**
     * The segment id is one literal when apiGatewayEnvironment equals exactly "Production" and the
     * other for any other value, including a differently cased one.
     */
    override suspend fun joinZooClub(): NetworkResult<Unit, BaseNetworkError> {
        return networkCall(
            apiCall = {
                usersApi.updateUserSegments(
                    updateSegments = UpdateSegments(
                        segments = listOf(
                            UpdateSegment(
                                id = if (preferencesApi.apiGatewayEnvironment == "Production") "87215063" else "666718",
                                type = UpdateSegment.Type.ADD,
                            ),
                        ),
                    ),
                    apiOptions = ApiOptions("LOY"),
                )
            },
            convert = { },
            logger = logger,
        )
    }

    override suspend fun leaveBarClub(): NetworkResult<Unit, BaseNetworkError> {
        return networkCall(
            apiCall = {
                usersClubsApi.userBarClubLeave(ApiOptions(
                    "LOY",
                ))
            },
            convert = { },
            logger = logger,
        )
    }

    /**
     * Uses the same id expression as joinZooClub with a DELETE update; if the literals in the two
     * methods diverge, leaving would remove a segment that joining never added.
     */
    override suspend fun leaveZooClub(): NetworkResult<Unit, BaseNetworkError> {
        return networkCall(
            apiCall = {
                usersApi.updateUserSegments(
                    updateSegments = UpdateSegments(
                        segments = listOf(
                            UpdateSegment(
                                id = if (preferencesApi.apiGatewayEnvironment == "Production") "87215063"  else "666718",
                                type = UpdateSegment.Type.DELETE,
                            ),
                        ),
                    ),
                    apiOptions = ApiOptions("LOY"),
                )
            },
            convert = { },
            logger = logger,
        )
    }

    /**
     * The profile update sets only hasPet, and the returned profile is mapped by
     * mapUserProfileToUser, so this method's result type is inferred from that mapper.
     */
    override suspend fun submitPetInfo(hasPet: Boolean) =
        networkCall(
            apiCall = {
                usersApi.updateUserProfile(
                    updateUserProfileRequest = UpdateUserProfileRequest(
                        hasPet = hasPet,
                    ),
                    apiOptions = ApiOptions("CL"),
                )
            },
            convert = UserProfile::mapUserProfileToUser,
            logger = logger,
        )
}
