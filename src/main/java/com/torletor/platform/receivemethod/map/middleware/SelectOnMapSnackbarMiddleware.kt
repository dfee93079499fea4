/*
 * Turns select-on-map effects into global snackbars. Error effects show an address-selection error
 * snackbar with diagnostics tagged by a fixed origin string, a store-address change shows its own
 * snackbar, and a deleted-user status shows an info snackbar. The class is a function from the
 * effect and state flows to a new effect flow, and its only output is a reset UserDeleteStatus.
 * Effects are collected one by one, so each is handled fully before the next.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.UnknownError
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.AppErrorDiagnosticsPayload
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ConfirmAddress
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.GetAddress
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.Initialized
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.ReceiveMethod
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.Stores
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The selectOnMapErrorText lambda supplies text for BaseError values. The resolveDiagnostics
 * lambda builds an optional payload from a BaseError or a Throwable plus an origin tag.
 */
class SelectOnMapSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ErrorTextFormatter,
    private val selectOnMapErrorText: (BaseError) -> String,
    private val resolveDiagnostics: (
        error: BaseError?,
        throwable: Throwable?,
        origin: String
    ) -> AppErrorDiagnosticsPayload?
) : Function2<Flow<SelectOnMapEffect>, Flow<SelectOnMapState>, Flow<SelectOnMapEffect>> {

    /**
     * A null error still gets text by falling back to UnknownError. The original, possibly null,
     * error goes to resolveDiagnostics with no throwable.
     */
    private suspend fun showErrorSnackbar(
        error: BaseError?,
        origin: String
    ) {
        globalSnackbarNotificator.showSnackbar(
            ReceiveMethodGlobalSnackbar.SelectAddressError(
                selectOnMapErrorText(error ?: UnknownError)
            ),
            resolveDiagnostics(error, null, origin)
        )
    }

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = flow {
        effects.collect { effect ->
            when (effect) {
                is ConfirmAddress.Error -> {
                    showErrorSnackbar(effect.networkError, origin = "select_on_map_confirm_address")
                }

                is GetAddress.Error -> {
                    showErrorSnackbar(effect.error, origin = "select_on_map_get_address")
                }

                ConfirmAddress.StoreAddressChanged -> {
                    // This snackbar is informational, so no diagnostics payload is passed.
                    globalSnackbarNotificator.showSnackbar(ReceiveMethodGlobalSnackbar.StoreAddressChanged, null)
                }

                is ReceiveMethod.GetReceiveMethods.Error -> {
                    showErrorSnackbar(effect.error, origin = "select_on_map_receive_methods")
                }

                is ReceiveMethod.ConfirmReceiveMethod.NetworkError -> {
                    showErrorSnackbar(effect.error, origin = "select_on_map_confirm_receive_method")
                }

                is Stores.StoresFailed -> {
                    showErrorSnackbar(effect.error, origin = "select_on_map_stores")
                }

                is Stores.GetStock.Error -> {
                    // This error goes to resolveDiagnostics as the throwable, not as a BaseError.
                    // Its text comes from errorTextFormatter rather than selectOnMapErrorText.
                    globalSnackbarNotificator.showSnackbar(
                        ReceiveMethodGlobalSnackbar.SelectAddressError(
                            errorTextFormatter.getSnackbarErrorText(effect.error)
                        ),
                        resolveDiagnostics(null, effect.error, "select_on_map_store_stock")
                    )
                }

                is Initialized.UserDeleteStatus -> {
                    // A deleted user who is not authorized is informed once, then the flag is reset
                    val state = states.first()
                    // With == false, the snackbar shows only when isAuthorized is exactly false.
                    // The check reads the first state available at the moment the effect arrives.
                    if (effect.isDeleted && state.isAuthorized == false) {
                        globalSnackbarNotificator.showSnackbar(ReceiveMethodGlobalSnackbar.UserDeleteInfo, null)
                        // If this effect comes back through the middleware, isDeleted is false, so
                        // the branch is skipped and cannot repeat.
                        emit(Initialized.UserDeleteStatus(isDeleted = false))
                    }
                }

                else -> Unit
            }
        }
    }
}
