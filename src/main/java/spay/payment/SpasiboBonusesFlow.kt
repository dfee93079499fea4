/*
 * Builds a cold flow that emits a progress effect and then one result effect for loading loyalty
 * bonuses.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal fun BonusPaymentResetter.spasiboBonusesFlow(
    params: SpasiboBonusesRequestParams,
    dispatcher: CoroutineDispatcher
): Flow<ScreenEffect> = flow {
    emit(ProgressEffect(BonusesLoadingReason()))

    val resultEvent = when (val bonuses = source.getSpasiboBonuses(params.requestBody)) {
        is ContentResponse.Failure ->
            when (bonuses.error) {
                // The retry effect wraps a new flow with the same params, so retrying shows
                // progress again.
                ErrorEntity.NoInternet ->
                    NetworkErrorRetryEffect { spasiboBonusesFlow(params, dispatcher) }
                else -> {
                    resetBonusFlags()
                    NoBonusesEffect
                }
            }

        is ContentResponse.Success -> {
            val data = bonuses.data
            // Bonuses count only when data exists and maxPointsAmount is above zero; a value of 0
            // or a missing loyaltyAppInfo resets the bonus flags and yields NoBonusesEffect.
            if (data != null && data.loyaltyAppInfo?.maxPointsAmount?.takeIf { it > 0 } != null) {
                BonusesLoadedEffect(data)
            } else {
                resetBonusFlags()
                NoBonusesEffect
            }
        }
    }

    emit(resultEvent)
}
