/*
 * Turns start-page effects into global snackbars. Each effect from the actions flow is matched
 * against a fixed list of effect types, and a match shows a snackbar through the notificator:
 * failure effects carry error diagnostics and informational ones carry none. The returned flow
 * never emits, so it is useful only for these side effects while it is being collected. For each
 * effect the first value of the states flow is read. The two loyalty-related branches combine that
 * state with the brand loyalty config so that no snackbar is shown while the state is a fullscreen
 * error.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.error.android.analytics.AppErrorDiagnosticsMapper
import com.lansatec.core.error.android.analytics.showSnackbarWithError
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.startpage.StartPageErrorTextFormatter
import com.torletor.platform.startpage.StartPageGlobalSnackbar
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.startpage.startpage.mvi.isFullscreenErrorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Is itself a function from an effects flow and a states flow to an effects flow, so it can be
 * passed wherever that function type is expected. Its dependencies supply the snackbar sink, the
 * error texts and the brand loyalty flags.
 */
class StartPageSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: StartPageErrorTextFormatter,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(actions: Flow<StartPageEffect>, states: Flow<StartPageState>): Flow<StartPageEffect> =
        flow {
            // Effects are handled one at a time in arrival order, because each snackbar call runs
            // inside the collect lambda before the next effect is taken.
            actions.collect { action ->
                val lastState = states.first()
                // Conditions are tested top to bottom and only the first true one runs. An effect
                // that matches no branch is dropped without any snackbar.
                when {
                    action is StartPageEffect.BottomSheet.ReviewItemsError -> {
                        globalSnackbarNotificator.showSnackbarWithError(
                            snackbar = StartPageGlobalSnackbar.StartPageCommonError(
                                text = errorTextFormatter.getSnackbarErrorText(
                                    action.error
                                )
                            ),
                            error = action.error,
                            errorTriggerMethod = "start_page_review_items"
                        )
                    }
                    // Shows the same snackbar as the review-items branch, but builds the
                    // diagnostics explicitly with AppErrorDiagnosticsMapper and passes them to
                    // showSnackbar instead of going through showSnackbarWithError.
                    action is StartPageEffect.BottomSheet.ReceiveMethod.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.StartPageCommonError(
                                text = errorTextFormatter.getSnackbarErrorText(
                                    action.error
                                )
                            ),
                            diagnostics = AppErrorDiagnosticsMapper.from(
                                error = action.error,
                                errorTriggerMethod = "start_page_receive_method"
                            )
                        )
                    }
                    action is StartPageEffect.ShowSnackbar.NetworkError -> {
                        globalSnackbarNotificator.showSnackbarWithError(
                            snackbar = StartPageGlobalSnackbar.StartPageCommonError(
                                text = errorTextFormatter.getSnackbarErrorText(
                                    action.error
                                )
                            ),
                            error = action.error,
                            errorTriggerMethod = "start_page_network"
                        )
                    }
                    // Takes nothing from the effect. The diagnostics are built from a null
                    // throwable, so they hold only the trigger tag.
                    action is StartPageEffect.ShowSnackbar.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.StartPageCommonError(
                                text = ""
                            ),
                            diagnostics = AppErrorDiagnosticsMapper.from(
                                error = null as Throwable?,
                                errorTriggerMethod = "start_page_common"
                            )
                        )
                    }
                    // Informational snackbars pass null diagnostics, so no error data goes with
                    // them.
                    action is StartPageEffect.ShowSnackbar.CompleteRegistration -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.CompleteRegistration,
                            diagnostics = null
                        )
                    }
                    action is StartPageEffect.ShowSnackbar.VpnEnabled -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.VpnEnabled,
                            diagnostics = null
                        )
                    }
                    action is StartPageEffect.ReviewCommentAdded -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.ReviewCommentAdded,
                            diagnostics = null
                        )
                    }

                    // Cards
                    action is StartPageEffect.BonusCard.Remote.Failed -> {
                        // Card refresh failures use a dedicated snackbar type instead of
                        // formatter-produced text, but still report the error with its trigger
                        // tag.
                        globalSnackbarNotificator.showSnackbarWithError(
                            snackbar = StartPageGlobalSnackbar.RefreshCardOneError,
                            error = action.error,
                            errorTriggerMethod = "start_page_card_refresh"
                        )
                    }
                    action is StartPageEffect.Achievements.AchievementsInfo.Error -> {
                        // Nothing is shown unless the brand supports remote loyalty data in the
                        // profile and the latest state is not a fullscreen error. Because these
                        // checks sit inside the branch body, this branch still claims the effect
                        // when they fail.
                        if (brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile &&
                            !lastState.isFullscreenErrorState()
                        ) {
                            val isFromLoyaltyInfoError =
                                action.isNavigated
                            // An effect marked as navigated stays silent. For example, isNavigated
                            // = true with loyalty supported and no fullscreen error still ends
                            // with no snackbar.
                            if (!isFromLoyaltyInfoError) {
                                globalSnackbarNotificator.showSnackbarWithError(
                                    snackbar = StartPageGlobalSnackbar.AchievementsLoadingError,
                                    error = action.error,
                                    errorTriggerMethod = "start_page_achievements_load"
                                )
                            }
                        }
                    }
                    // Here the loyalty and fullscreen checks are part of the branch condition.
                    // When they fail, the when moves on to the last branch, which cannot match
                    // this effect, so nothing is shown.
                    action is StartPageEffect.BonusCard.LoyaltyInfo.Error
                        && brandConfigProvider.loyalty()
                            .supportsLoyaltyRemoteDataInProfile
                        && !lastState.isFullscreenErrorState() -> {
                        globalSnackbarNotificator.showSnackbarWithError(
                            snackbar = StartPageGlobalSnackbar.LoyaltyLoadingError,
                            error = action.error,
                            errorTriggerMethod = "start_page_loyalty_info_load"
                        )
                    }
                    // The effect's own text goes into the snackbar unchanged, without the error
                    // formatter, and with null diagnostics.
                    action is StartPageEffect.ShowSnackbar.AddressCanNotChange -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = StartPageGlobalSnackbar.AddressCanNotChange(action.text),
                            diagnostics = null
                        )
                    }
                }
            }
        }
}
