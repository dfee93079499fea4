/*
 * Turns each JoinBarClub effect into a join request to the clubs network repository and emits the
 * effects that follow from its result. Incoming actions are filtered down to JoinBarClub. Each one
 * logs a press event, then runs the request inside an inner flow. Success logs an event, updates
 * the cached membership status and emits a success effect and navigation. Failure logs an event
 * and emits a failure effect. The state flow is never read.
 */
package com.lansatec.cardnumberone.middleware.clubs

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class JoinBarClubMiddleware(
    private val clubsNetworkRepository: ClubsNetworkRepository,
    private val cachedClubsRepository: CachedClubsRepository,
    private val analytics: CardNumberOneAnalytics,
    private val errorMapper: CardOneErrorTextFormatter
) : (Flow<CardHomeStore.Effect>, Flow<*>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        state: Flow<*>
    ): Flow<CardHomeStore.Effect> {
        return actions
            .filterIsInstance<CardHomeStore.Effect.BarClubBottomSheet.JoinBarClub>()
            .transformLatest {
                analytics.clubBarJoinPressed()
                emitAll(
                    flow {
                        when (val result = clubsNetworkRepository.joinBarClub()) {
                            is NetworkResult.Success -> {
                                analytics.clubBarJoinSuccess()

                                // The cached membership flag is set before any success effect is
                                // emitted, so the cache is updated by the time the screen
                                // navigates.
                                cachedClubsRepository.changeBarClubStatus(true)

                                emit(CardHomeStore.Effect.BarClubBottomSheet.JoinBarClubSuccess)
                                // Navigates to the bar club as a real member view, with
                                // isFakedView false and isLentaBarMember true.
                                emit(
                                    CardHomeStore.Effect.Navigation.Club(
                                        club = ClubsState.Club.Bar(
                                            isFakedView = false,
                                            isLentaBarMember = true
                                        )
                                    )
                                )
                            }

                            is NetworkResult.Error -> {
                                val error = result.error
                                // The analytics error code and message both come from the same
                                // error, and the message is the text used for the snackbar.
                                analytics.clubBarJoinError(
                                    errorCode = error.getStatusCodeForAnalyticsMethod(),
                                    errorMessage = errorMapper.getSnackbarErrorText(error)
                                )

                                // The raw error travels with the failure effect so the consumer
                                // can build its own message.
                                emit(CardHomeStore.Effect.BarClubBottomSheet.JoinBarClubFailed(error))
                            }
                        }
                    }
                )
            }
    }
}
