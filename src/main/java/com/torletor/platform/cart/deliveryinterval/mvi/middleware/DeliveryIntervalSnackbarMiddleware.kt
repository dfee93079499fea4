/*
 * Turns delivery-interval effects from the action stream into global snackbars and follow-up
 * effects. Incoming actions are filtered to DeliveryIntervalEffect. Interval load errors, save
 * errors and interval selections can show a snackbar and emit navigation back, a reload of
 * intervals, or a marker that the early-acceptance snackbar was shown. The state flow is read only
 * for interval selection, taking its first value at that moment. All other effects produce
 * nothing.
 */
package com.torletor.platform.cart.deliveryinterval.mvi.middleware

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalEffect
import com.torletor.platform.cart.deliveryinterval.mvi.DeliveryIntervalState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

internal class DeliveryIntervalSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
    private val togglesRepository: TogglesRepository
) : (Flow<*>, Flow<DeliveryIntervalState>) -> Flow<DeliveryIntervalEffect> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<DeliveryIntervalState>
    ): Flow<DeliveryIntervalEffect> {
        return actions
            .filterIsInstance<DeliveryIntervalEffect>()
            .transform { effect ->
                when (effect) {
                    is DeliveryIntervalEffect.IntervalsLoadError -> {
                        // A snackbar appears only when the toggle is on and the error is a
                        // ServerException. jrpcDataMsg is preferred over message, and blank text
                        // counts as missing, so nothing is shown when both are blank or null.
                        if (togglesRepository.expCheapNoIntervals()) {
                            (effect.throwable as? ServerException)?.let { serverException ->
                                val snackbarMessage = serverException.error.jrpcDataMsg?.takeIf { it.isNotBlank() }
                                    ?: serverException.error.message?.takeIf { it.isNotBlank() }
                                snackbarMessage?.let { text ->
                                    globalSnackbarNotificator.showSnackbar(
                                        CartGlobalSnackbar.ErrorMessageFromServer(text)
                                    )
                                }
                            }
                        }
                        // This check is independent of the toggle and the snackbar, so navigation
                        // back can happen even when no message was shown.
                        if (effect.closeScreenWithoutFullscreenError) emit(DeliveryIntervalEffect.NavigationBack(false))
                    }

                    is DeliveryIntervalEffect.Save.Error -> if (!effect.inappropriateException) {
                        // The whole branch is skipped when inappropriateException is true. The
                        // cast gives null for errors that are not ServerException.
                        val error = effect.throwable as? ServerException
                        // The generic path runs when the toggle is off or the code is not 2, and a
                        // null error counts as not 2. Example: toggle on and code 2 gives an
                        // optional snackbar, then LoadIntervals, with no navigation back.
                        when {
                            (!(togglesRepository.expCheapNoIntervals()) || error?.error?.jrpcErrCode != 2) ->
                                showSaveErrorAndNavigateBack(effect, error)
                            else -> {
                                error?.error?.message?.takeIf { it.isNotBlank() }?.let { message ->
                                    globalSnackbarNotificator.showSnackbar(
                                        CartGlobalSnackbar.ErrorMessageFromServer(message)
                                    )
                                }
                                emit(DeliveryIntervalEffect.LoadIntervals)
                            }
                        }
                    }

                    is DeliveryIntervalEffect.IntervalSelect -> {
                        // first() suspends until the state flow emits, then uses that single
                        // snapshot.
                        val state = states.first()
                        val isCanAcceptEarlyExpAndToggleEnabled =
                            state.canAcceptEarlyState.expCanAcceptEarly && state.canAcceptEarlyState.canAcceptEarlyEnabled
                        val isSelectedSameAsInitial =
                            effect.id == state.initialSelectedIntervalId
                        val isSelectedNotSameAsInitial = !isSelectedSameAsInitial
                        // The snackbar shows only when the experiment and toggle are both on, the
                        // chosen id differs from the initial one, and the state says it has not
                        // been shown yet. CanAcceptEarlySnackbarShown is emitted right after
                        // showing it.
                        if (isCanAcceptEarlyExpAndToggleEnabled && isSelectedNotSameAsInitial &&
                            !state.isCanAcceptEarlySnackbarShown
                        ) {
                            globalSnackbarNotificator.showSnackbar(
                                CartGlobalSnackbar.DeliveryIntervalSelect
                            )
                            emit(DeliveryIntervalEffect.CanAcceptEarlySnackbarShown)
                        }
                    }

                    else -> Unit
                }
            }
    }

    /**
     * Declared as a collector extension so it can emit into the flow being built by transform.
     */
    private suspend fun FlowCollector<DeliveryIntervalEffect>.showSaveErrorAndNavigateBack(
        effect: DeliveryIntervalEffect.Save.Error,
        error: ServerException?
    ) {
        // A non-blank server message wins, otherwise the formatter builds text from the throwable,
        // so this path always shows a snackbar.
        val message = error?.error?.message?.takeIf { it.isNotBlank() }
            ?: errorTextFormatter.getSnackbarErrorText(effect.throwable)
        globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.ErrorMessageFromServer(message))
        emit(DeliveryIntervalEffect.NavigationBack(false))
    }
}
