/*
 * Shows a global snackbar for three kinds of edit-address effects and ignores every other effect.
 * The returned flow consumes the upstream effects itself and never emits, so it is used only for
 * its side effects and does work only while it is collected.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.editaddresscheckout.EditAddressErrorTextFormatter
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

internal class EditAddressSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: EditAddressErrorTextFormatter
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {
    override fun invoke(
        effects: Flow<EditAddressCheckoutEffect>,
        errors: Flow<EditAddressCheckoutState>
    ): Flow<EditAddressCheckoutEffect> =
        with(effects.filterIsInstance<EditAddressCheckoutEffect>()) {
            // The collect call inside the flow builder runs on the effects flow supplied by with,
            // not on the builder's collector, so upstream effects are consumed here and nothing is
            // re-emitted.
            flow {
                collect { effect ->
                    when (effect) {
                        is EditAddressCheckoutEffect.Action.Error -> {
                            // The formatter turns the server error into text, which is wrapped in
                            // an ErrorMessageFromServer snackbar.
                            val errorMsgFromServer = CartGlobalSnackbar.ErrorMessageFromServer(
                                errorTextFormatter.getSnackbarErrorText(effect.error)
                            )
                            globalSnackbarNotificator.showSnackbar(errorMsgFromServer)
                        }
                        is EditAddressCheckoutEffect.SwitchWithoutDoorbellStatusNotEnabled -> {
                            // The two switch effects show fixed snackbars that take no text from
                            // the effect.
                            globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.DontCallADoorbellNotEditableError)
                        }
                        is EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatusDisabled -> {
                            globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.LeaveOrderAtDoorState)
                        }
                        else -> Unit
                    }
                }
            }
        }
}
