/*
 * Reacts to effects from the paper-coupon store by navigating, showing global snackbars and
 * reporting the screen's result through callbacks. Most effects produce no output. The only
 * effects it emits are analytics events for failed changes. A single local flag, written by Change
 * effects and read when a Finished effect fails, links the two. A Change must therefore arrive
 * before its Finished, or the error is reported under the previous direction.
 */
package com.torletor.platform.profile.settings.papercoupon.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponEffect
import com.torletor.kmp.profile.settings.papercoupon.mvi.PaperCouponState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toSnackbarText
import com.torletor.platform.profile.settings.papercoupon.PaperCouponScreenResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

internal class PaperCouponFlowFunction(
    private val router: Router,
    private val logger: LentaLogger,
    private val notificator: GlobalSnackbarNotificator,
    private val formatter: ProfileErrorTextFormatter,
    private val onFinished: (PaperCouponScreenResult) -> Unit,
    private val onClose: () -> Unit,
) : Middleware<PaperCouponEffect, PaperCouponState> {

    override fun invoke(
        effects: Flow<PaperCouponEffect>,
        states: StateFlow<PaperCouponState>
    ): Flow<PaperCouponEffect> {
        // Whether the last requested change enables coupons; picks the error analytics event.
        var enabling = false
        return flow {
            // Effects are handled one at a time in arrival order, and emitted analytics follow the
            // failure that caused them.
            effects.collect {
                when (it) {
                    is PaperCouponEffect.Change -> enabling = it.couponEnabled

                    is PaperCouponEffect.Navigation.Web -> {
                        try {
                            // Only the effect's title is used here, and the address is fixed in
                            // this call.
                            val command = ProfileCommand.OpenAgreementsWeb(
                                it.title,
                                "https://docs.example/api/doc/get?url=/refusalprintcoupons"
                            )
                            router.navigate(command)
                        } catch (e: Exception) {
                            logger.logError(e)
                        }
                    }

                    // Closing reports no result through onFinished.
                    PaperCouponEffect.Navigation.Close -> onClose()
                    is PaperCouponEffect.Finished -> {
                        val outcome = it.outcome
                        // The snackbar on success depends on the resulting state: true shows
                        // PaperCouponSuccess and false shows PaperCouponError.
                        if (outcome.isSuccess) {
                            val snackbar =
                                if (outcome.paperCouponState) ProfileGlobalSnackbar.PaperCouponSuccess
                                else ProfileGlobalSnackbar.PaperCouponError

                            notificator.showSnackbar(snackbar)
                        } else {
                            // A failed outcome with no failure object gives an empty message.
                            val errorMessage = outcome.failure?.toSnackbarText(formatter).orEmpty()
                            notificator.showSnackbar(ProfileGlobalSnackbar.ProfileError(errorMessage))
                            // For example, after Change(true) a failed outcome emits EnableError.
                            // With no prior Change the flag stays false and DisableError is
                            // emitted.
                            emit(
                                if (enabling) {
                                    PaperCouponEffect.Analytics.EnableError(errorMessage)
                                } else {
                                    PaperCouponEffect.Analytics.DisableError(errorMessage)
                                }
                            )
                        }

                        // Runs for both success and failure, after the snackbar. Here the error
                        // message stays null when there is no failure, unlike the empty text shown
                        // above.
                        onFinished(
                            PaperCouponScreenResult(
                                isSuccess = outcome.isSuccess,
                                paperCouponState = outcome.paperCouponState,
                                errorMessage = outcome.failure?.toSnackbarText(formatter)
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
