/*
 * Turns each loyalty request on the card home screen into one result effect. Each request reads
 * the current state once. An unauthorized user gets NotAuthorized without a network call.
 * Otherwise the profile is fetched: failure notifies the registration-completion repository and
 * emits LoyaltyFailed, while success emits LoyaltyFetched with a deeplink filtered by the member's
 * loyalty flags.
 */
package com.lansatec.cardnumberone.middleware.loyaltyprofile

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class GetLoyaltyProfileMiddleware(
    private val loyaltyProfileRepository: LoyaltyProfileRepository,
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        // flatMapLatest cancels a fetch still in flight when a newer GetLoyalty arrives, so only
        // the latest request's result is emitted.
        return actions
            .filterIsInstance<CardHomeStore.Effect.ProfileLoyalty.GetLoyalty>()
            .flatMapLatest {
                // first() takes one state snapshot per request, so later state changes never
                // re-run the fetch.
                val state = states.first()
                when {
                    state.isAuthorized -> getLoyaltyProfile(state)
                    else -> flowOf(CardHomeStore.Effect.Barcode.NotAuthorized)
                }
            }
    }

    private suspend fun getLoyaltyProfile(
        state: CardHomeStore.State
    ): Flow<CardHomeStore.Effect> {
        return when (val result = loyaltyProfileRepository.getLoyaltyProfile()) {
            is NetworkResult.Error -> {
                // The flag is true whenever the completion flow is anything other than Empty; this
                // call runs before the failure effect is built.
                completionLoyaltyRegistrationRepository.resetCompletionIf(
                    state.completeRegistrationFlow !is CompleteRegistrationFlow.Empty
                )

                flowOf(
                    CardHomeStore.Effect.ProfileLoyalty.LoyaltyFailed(
                        result.error as BaseNetworkError
                    )
                )
            }
            is NetworkResult.Success -> {
                val successResult = result.data as LoyaltyProfile
                val loyaltyParams = successResult.loyaltyParams

                // Known deeplinks are kept only when the member's loyalty state allows them; anything else is cleared
                val deeplink = when (state.deeplink) {
                    "select-categiries",
                    "bonus-game" -> {
                        // Example: a new member who is not pro and chose the bonus game loses
                        // "bonus-game"; if any one of the three flags differs, the deeplink is
                        // kept.
                        val exclude = loyaltyParams.isNewLoyaltyProgramMember &&
                                !loyaltyParams.isUserPro &&
                                loyaltyParams.isBonusGameChoice

                        if (exclude) "" else state.deeplink
                    }
                    "personalpromo",
                    "main",
                    "discoveryclub" -> {
                        // Here membership alone decides: a new member loses "main", any other
                        // member keeps it.
                        val exclude = loyaltyParams.isNewLoyaltyProgramMember
                        if (exclude) "" else state.deeplink
                    }
                    else -> ""
                }

                flowOf(
                    CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched(
                        successResult.bonus,
                        successResult.stamps,
                        loyaltyParams,
                        successResult.personalData,
                        deeplink
                    )
                )
            }
        }
    }
}
