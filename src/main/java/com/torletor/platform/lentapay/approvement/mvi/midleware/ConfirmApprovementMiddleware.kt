/*
 * Turns each approval Start effect into a confirmation request and maps the result to a navigation
 * effect. On success it logs analytics, emits the choice into the approval repository's flow and
 * returns Back. On failure it logs an error event with the status code and snackbar text, then
 * returns Error carrying the network error.
 */
package com.torletor.platform.lentapay.approvement.mvi.midleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.PayApprovementRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class ConfirmApprovementMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val payApprovementRepository: PayApprovementRepository,
    private val analytics: LentaPayAnalytics,
    errorMapper: LentaPayErrorTextFormatter
) : (Flow<LentaPayApprovementEffect>, Flow<LentaPayApprovementState>) -> Flow<LentaPayApprovementEffect> {

    private val errorMapper: ErrorTextFormatter = errorMapper

    override fun invoke(
        effects: Flow<LentaPayApprovementEffect>,
        states: Flow<LentaPayApprovementState>
    ): Flow<LentaPayApprovementEffect> {
        // mapLatest cancels work on an earlier Start that is still running when a newer one
        // arrives, so only the latest choice produces an effect.
        return effects.filterIsInstance<LentaPayApprovementEffect.Approvement.Start>().mapLatest { start ->
            val default = start.accept

            // The show event is logged before the request, so it fires even when the call later
            // fails or is cancelled.
            analytics.approvementAnalytics.showEvent(default)
            when (val result = lentaPayNetworkRepository.confirmApprovement(default)) {
                is NetworkResult.Success -> {
                    analytics.approvementAnalytics.successEvent(default)
                    // The choice is published before Back is returned, so approvementFlow receives
                    // it ahead of the navigation effect.
                    payApprovementRepository.approvementFlow.emit(default)
                    LentaPayApprovementEffect.Navigation.Back
                }

                is NetworkResult.Error -> {
                    analytics.approvementAnalytics.errorEvent(
                        statusCode = result.error.getStatusCodeForAnalyticsMethod(),
                        error = errorMapper.getSnackbarErrorText(result.error),
                        behalf = default
                    )

                    LentaPayApprovementEffect.Navigation.Error(result.error)
                }
            }
        }
    }
}
