/*
 * Turns each loyalty-profile fetch request in the effect stream into result effects by calling the
 * repository once per request. Before the call it reads a snapshot of the current state. On
 * success it emits a Fetched effect with the mapped personal data, then one follow-up effect
 * chosen from that snapshot and the response. On a network error it emits a Failed effect. A newer
 * fetch request cancels one still in progress.
 */
package com.lansatec.clubs.zooclub.mvi.middleware.joining

import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.clubs.zooclub.mvi.LoadingType
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.substates.LoyaltyState
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements a function type from the effect and state streams to a stream of new effects, so an
 * instance is invoked directly like a function.
 */
class GetLoyaltyProfileMiddleware(
    private val loyaltyProfileRepository: LoyaltyProfileRepository
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<ZooClubEffect> {

    override fun invoke(
        actions: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<ZooClubEffect> {
        // Only Fetch effects are handled; every other effect is dropped from this middleware's
        // output.
        return actions.filterIsInstance<ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetch>()
            .transformLatest {
                // Suspends until the state flow yields a value, then uses that snapshot; state
                // changes during the network call do not affect the follow-up choice.
                val state = states.first()
                emitAll(
                    flow {
                        when (val response = loyaltyProfileRepository.getLoyaltyProfile()) {
                            is NetworkResult.Success<LoyaltyProfile, BaseNetworkError> -> {
                                val data = LoyaltyState.PersonalData(
                                    isNewLoyaltyProgramMember = response.data.loyaltyParams.isNewLoyaltyProgramMember,
                                    firstName = response.data.personalData.firstName,
                                    lastName = response.data.personalData.lastName,
                                    emailAddress = response.data.personalData.emailAddress,
                                    dateOfBirth = response.data.personalData.dateOfBirth,
                                    isBirthdayEditAvaliable = response.data.personalData.isBirthdayEditAvaliable
                                )

                                emit(
                                    ZooClubEffect.JoiningProcess.LoyaltyProfile.Fetched(data)
                                )
                                // Branch order matters: favourite-based auth wins even when the
                                // new-member flag is also true. With both false the result is
                                // ToLoyaltyRegistration.
                                when {
                                    state.authFlowByFavouriteIsActivated -> emit(
                                        ZooClubEffect.InitialDataLoad.Start(
                                            type = LoadingType.AFTER_AUTH_BY_FAVOURITE
                                        )
                                    )

                                    response.data.loyaltyParams.isNewLoyaltyProgramMember -> emit(
                                        ZooClubEffect.InitialDataLoad.Start(
                                            type = LoadingType.AFTER_AUTH
                                        )
                                    )

                                    else -> emit(
                                        ZooClubEffect.Navigation.ToLoyaltyRegistration
                                    )
                                }
                            }
                            is NetworkResult.Error -> {
                                // On failure no follow-up load or navigation effect is emitted,
                                // only Failed with the error.
                                emit(
                                    ZooClubEffect.JoiningProcess.LoyaltyProfile.Failed(response.error as BaseNetworkError
                                    )
                                )
                            }
                        }
                    }
                )
            }
    }
}
