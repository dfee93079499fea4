/*
 * Turns each loyalty-limit Load effect into one result effect by calling the remote limits source.
 * A success becomes LoadingSuccess carrying the returned limits. An error first shows a global
 * loyalty snackbar with formatted error text, then becomes LoadingError with the same error. Other
 * effects and the state flow are not used.
 */
package com.torletor.platform.loyalty.tutorial.mvi.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.loyalty.LoyaltyErrorTextFormatter
import com.torletor.platform.loyalty.LoyaltyGlobalSnackbar
import com.torletor.platform.loyalty.datasources.LoyaltyLimitsRemoteDataSource
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect
import com.torletor.platform.loyalty.tutorial.mvi.TutorialEffect.LoyaltyLimit
import com.torletor.platform.loyalty.tutorial.mvi.TutorialState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class LoyaltyLimitLoadMiddleware(
    private val loyaltyLimitsRemoteDataSource: LoyaltyLimitsRemoteDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: LoyaltyErrorTextFormatter
) : (Flow<TutorialEffect>, Flow<TutorialState>) -> Flow<TutorialEffect> {

    override fun invoke(
        actions: Flow<TutorialEffect>,
        states: Flow<TutorialState>
    ): Flow<TutorialEffect> {
        // mapLatest cancels a request still in flight when a newer Load arrives, so only the
        // latest Load yields a result effect and a superseded Load emits nothing.
        return actions.filterIsInstance<TutorialEffect.LoyaltyLimit.Load>()
            .mapLatest {
                brandConfigProvider.loyalty()
                when (val result = loyaltyLimitsRemoteDataSource.getLoyaltySumLimits()) {
                    is NetworkResult.Success -> LoyaltyLimit.LoadingSuccess(result.data.limits)
                    is NetworkResult.Error -> {
                        // The user-facing message comes from the formatter, while the raw error is
                        // kept for the LoadingError returned below.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = LoyaltyGlobalSnackbar.LoyaltyError(
                                errorTextFormatter.getSnackbarErrorText(result.error)
                            )
                        )
                        LoyaltyLimit.LoadingError(result.error)
                    }
                }
            }
    }

}
