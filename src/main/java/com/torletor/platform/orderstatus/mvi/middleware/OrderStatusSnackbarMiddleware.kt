/*
 * Turns order-status effects into global snackbar messages. The middleware watches the action
 * stream and keeps only OrderStatusEffect values. For each one, it reads the first value of the
 * state stream and then picks which snackbar to show through the notificator. Failures carrying a
 * throwable or error become server-error snackbars with text from the error formatter, while
 * successes map to fixed snackbar kinds. The transform block never emits, so the returned flow
 * yields no effects; its work lies only in the showSnackbar calls made while it is collected.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.profile.ProfileGlobalSnackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Has the shape of a function from actions and states to effects, so it can be invoked like any
 * other middleware of that type; saveEmailErrorText is the fixed message used when an email save
 * fails.
 */
internal class OrderStatusSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
    private val saveEmailErrorText: String,
) : (Flow<Any>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<OrderStatusState>,
    ): Flow<OrderStatusEffect> = actions.filterIsInstance<OrderStatusEffect>().transform { effect ->
        val state: OrderStatusState = states.first()
        // Effect kinds not listed here, and LeaveOrderAtDoorError, fall through without showing
        // anything.
        when (effect) {
            is OrderStatusEffect.NoProduct.OrderEdit.Error -> {
                // Errors from order edits, payment-type loading, order repeat, address change and
                // the will-be-soon action all share this path: the formatter turns the attached
                // throwable or error into the server-error message.
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    )
                )
            }
            is OrderStatusEffect.Comment.OrderEdit.Error -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    )
                )
            }
            is OrderStatusEffect.LoadPaymentType.Error -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.error)
                    )
                )
            }
            is OrderStatusEffect.RepeatOrder.Error -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.error)
                    )
                )
            }
            is OrderStatusEffect.StartOrderEditing.NotAllowed -> {
                // Refused editing carries no cause, so it uses a fixed snackbar rather than
                // formatter text.
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.OrderEditNotAllowed
                )
            }
            is OrderStatusEffect.AddressErrorChanged -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    )
                )
            }
            is OrderStatusEffect.WillBeSoon.Error -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.ErrorMessageFromServer(
                        message = errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    )
                )
            }
            is OrderStatusEffect.LeaveOrderAtDoorError -> {}
            is OrderStatusEffect.NoProduct.OrderEdit.Success -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.NoProductOrderEditSuccess
                )
            }
            is OrderStatusEffect.DeliveryIntervals.Success -> {
                // Only a delivery type exactly equal to "pickup" picks the pickup message; a null
                // order or any other value, including different casing, shows the delivery
                // message.
                if (state.order?.deliveryType == "pickup") {
                    globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.PickupIntervalSuccess
                    )
                } else {
                    globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.DeliveryIntervalSuccess
                    )
                }
            }
            is OrderStatusEffect.AddEmail.SaveError -> {
                // The email-save failure ignores any cause on the effect and always shows the text
                // given to the constructor, under the profile snackbar family rather than the cart
                // one.
                globalSnackbarNotificator.showSnackbar(
                    ProfileGlobalSnackbar.ProfileError(
                        message = saveEmailErrorText
                    )
                )
            }
            is OrderStatusEffect.AddEmail.SaveSuccess -> {
                // A successful save shows a snackbar only when the effect asks for the link
                // confirmation message; otherwise it stays silent.
                if (effect.showLinkConfirmationMessage) {
                    globalSnackbarNotificator.showSnackbar(
                        ProfileGlobalSnackbar.SaveEmailLinkConfirmationSuccess
                    )
                }
            }
            is OrderStatusEffect.AddressSuccessfullyChanged -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.AddressSuccessfullyChanged
                )
            }
            is OrderStatusEffect.Comment.OrderEdit.Success -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.OrderCommentEditSuccess
                )
            }
            is OrderStatusEffect.ClipboardCopySuccess -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.StatusBlockClipboardCopy
                )
            }
            is OrderStatusEffect.WillBeSoon.Success -> {
                globalSnackbarNotificator.showSnackbar(
                    CartGlobalSnackbar.WillBeSoon
                )
            }
            else -> Unit
        }
    }
}
