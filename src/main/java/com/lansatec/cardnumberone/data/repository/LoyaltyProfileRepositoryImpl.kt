/*
 * Fetches the user's loyalty profile from one of two endpoints and maps either response into the
 * shared LoyaltyProfile entity. The brand configuration picks the endpoint on every call, and the
 * whole request and mapping run on the IO dispatcher. The bonus-balance path fills in only bonus
 * data and uses fixed defaults for the other sections. The full-profile path maps every section
 * and also passes the membership flag to the program status coordinator.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import java.util.Date
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.ApiOptions

/**
 * Stateless apart from its injected collaborators, so every call to getLoyaltyProfile does a fresh
 * request.
 */
class LoyaltyProfileRepositoryImpl(
    private val usersLoyaltyApi: UsersLoyaltyApi,
    private val loyaltyProgramStatusCoordinator: LoyaltyProgramStatusCoordinator,
    private val brandConfigProvider: BrandConfigProvider,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : LoyaltyProfileRepository {

    override suspend fun getLoyaltyProfile(): NetworkResult<LoyaltyProfile, BaseNetworkError> {
        return withContext(dispatchers.io) {
            // The flag is read on each call, so a configuration change takes effect on the next
            // request without rebuilding the repository.
            if (brandConfigProvider.cardOne().usesBonusBalanceEndpoint) {
                // networkCall gets the API call, a mapper from the response body to
                // LoyaltyProfile, the logger and null, in that order.
                networkCall(
                    {
                        // Each endpoint sends its own client header through ApiOptions: MI here,
                        // LOY on the profile path.
                        usersLoyaltyApi.getUserLoyaltyBonusBalance(
                            ApiOptions(MI_CLIENT_HEADER)
                        )
                    },
                    {
                        // This response carries only balance data, so the flags are false,
                        // personal data is empty and stamps are zero with no expiry. The
                        // applicable percent is taken from the response rather than fixed.
                        LoyaltyProfile(
                            loyaltyParams = LoyaltyProfile.LoyaltyParams(
                                isUserPro = false,
                                isBonusGameChoice = false,
                                isNewLoyaltyProgramMember = false
                            ),
                            personalData = LoyaltyProfile.PersonalData(),
                            bonus = LoyaltyProfile.Bonus(
                                points = it.points,
                                pointsToExpire = it.pointsToExpire,
                                expirationDate = it.expirationDate,
                                applicablePercent = it.applicablePercent
                            ),
                            stamps = LoyaltyProfile.Stamps(
                                points = 0,
                                expirationDate = null
                            )
                        )
                    },
                    logger,
                    null
                )
            } else {
                networkCall(
                    { usersLoyaltyApi.getUserLoyaltyProfile(ApiOptions(LOY_CLIENT_HEADER)) },
                    {
                        // Missing bonus or stamps blocks become zero points with null details
                        // instead of failing the mapping.
                        val loyaltyProfile = LoyaltyProfile(
                            loyaltyParams = LoyaltyProfile.LoyaltyParams(
                                isUserPro = it.isUserPro,
                                isBonusGameChoice = it.isBonusGameChoice,
                                isNewLoyaltyProgramMember = it.isNewLoyaltyProgramMember
                            ),
                            personalData = LoyaltyProfile.PersonalData(
                                firstName = it.firstName.takeIf { str -> !str.contains("?") }
                                    .orEmpty(),
                                lastName = it.lastName,
                                emailAddress = it.emailAddress,
                                dateOfBirth = if (it.dateOfBirth.year > 1) {
                                    Date(it.dateOfBirth.toInstant().toEpochMilli())
                                } else {
                                    null
                                },
                                isBirthdayEditAvaliable = it.isBirthdayEditAvaliable
                            ),
                            bonus = LoyaltyProfile.Bonus(
                                points = it.bonus?.points ?: 0F,
                                pointsToExpire = it.bonus?.pointsToExpire,
                                expirationDate = it.bonus?.expirationDate,
                                applicablePercent = 100
                            ),
                            stamps = LoyaltyProfile.Stamps(
                                points = it.stamps?.points ?: 0,
                                dailyLimit = it.stamps?.dailyLimit,
                                totalLimit = it.stamps?.totalLimit,
                                expirationDate = it.stamps?.expirationDate,
                                stampsCourse = it.stamps?.stampsCourse
                            )
                        )
                        // This side effect sits inside the mapper, so it happens only on the
                        // profile path and only when the mapper runs. It runs after the profile
                        // object is built, and the profile is still returned as the mapper's
                        // result.
                        loyaltyProgramStatusCoordinator.updateMemberStatus(it.isNewLoyaltyProgramMember)
                        loyaltyProfile
                    },
                    logger,
                    null
                )
            }
        }
    }

    /**
     * Header values that decide which client identity each endpoint sees.
     */
    private companion object {
        private const val MI_CLIENT_HEADER = "MI"
        private const val LOY_CLIENT_HEADER = "LOY"
    }
}
