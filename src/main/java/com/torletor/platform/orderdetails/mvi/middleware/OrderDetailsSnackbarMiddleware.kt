/*
 * Turns order-details effects into global snackbar messages, acting as a side-effect-only
 * middleware in the MVI pipeline. The invoke method collects the effect stream and reads the
 * current state once per effect. It then maps the effect type to a CartGlobalSnackbar variant and
 * passes it to the shared GlobalSnackbarNotificator. For error effects, CartErrorTextFormatter
 * turns the carried throwable into the text of an ErrorMessageFromServer snackbar, while success
 * effects map to fixed variants. Only the delivery-interval success case consults state, to choose
 * between pickup and delivery wording.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Holds no mutable state of its own; both dependencies are injected and used only inside the
 * collect loop of invoke.
 */
internal class OrderDetailsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
) : Middleware<OrderDetailsEffect, OrderDetailsState> {

    /**
     * Returns a cold flow that never emits, so its type is Flow<Nothing>. The snackbar work
     * happens only as a side effect while something collects this flow. Collection ends only when
     * the actions flow completes or the collector is cancelled.
     */
    override operator fun invoke(
        actions: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>,
    ): Flow<Nothing> = flow {
        actions
            .filterIsInstance<OrderDetailsEffect>()
            .collect { action ->
                val state = states.first()
                // Each listed effect triggers exactly one showSnackbar call. Effects with no
                // snackbar, such as LeaveOrderAtDoorError and any type not listed, fall through to
                // Unit and are dropped without a message.
                when (action) {
                    is OrderDetailsEffect.Comment.OrderEdit.Error -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.ErrorMessageFromServer(
                            errorTextFormatter.getSnackbarErrorText(
                                action.throwable
                            )
                        )
                    )

                    is OrderDetailsEffect.Comment.OrderEdit.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            CartGlobalSnackbar.OrderCommentEditSuccess
                        )
                    }

                    is OrderDetailsEffect.LoadPaymentType.Error -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.ErrorMessageFromServer(
                            errorTextFormatter.getSnackbarErrorText(
                                action.error
                            )
                        )
                    )

                    is OrderDetailsEffect.RepeatOrder.Error -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.ErrorMessageFromServer(
                            errorTextFormatter.getSnackbarErrorText(
                                action.error
                            )
                        )
                    )

                    is OrderDetailsEffect.EditOrderDialog.NotAllowed -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.OrderEditNotAllowed
                    )

                    is OrderDetailsEffect.AddressSuccessfullyChanged -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.AddressSuccessfullyChanged
                    )

                    is OrderDetailsEffect.AddressErrorChanged -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.ErrorMessageFromServer(
                            errorTextFormatter.getSnackbarErrorText(
                                action.throwable
                            )
                        )
                    )

                    is OrderDetailsEffect.WillBeSoon.Success -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.WillBeSoon
                    )

                    is OrderDetailsEffect.WillBeSoon.Error -> globalSnackbarNotificator.showSnackbar(
                        CartGlobalSnackbar.ErrorMessageFromServer(
                            errorTextFormatter.getSnackbarErrorText(
                                action.throwable
                            )
                        )
                    )

                    is OrderDetailsEffect.LeaveOrderAtDoorError -> Unit

                    is OrderDetailsEffect.DeliveryIntervals.Success -> {
                        // Compares the raw deliveryType string exactly: "pickup" gives
                        // PickupIntervalSuccess, while any other value, such as "courier", and a
                        // null order both give DeliveryIntervalSuccess.
                        when (state.order?.deliveryType) {
                            "pickup" -> globalSnackbarNotificator.showSnackbar(
                                CartGlobalSnackbar.PickupIntervalSuccess
                            )

                            else -> globalSnackbarNotificator.showSnackbar(
                                CartGlobalSnackbar.DeliveryIntervalSuccess
                            )
                        }
                    }

                    is OrderDetailsEffect.NoProduct.OrderEdit.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            CartGlobalSnackbar.NoProductOrderEditSuccess
                        )
                    }

                    is OrderDetailsEffect.NoProduct.OrderEdit.Error -> {
                        // Follows the same error path as the other failure effects: the throwable
                        // is formatted into snackbar text rather than shown as a fixed message.
                        globalSnackbarNotificator.showSnackbar(
                            CartGlobalSnackbar.ErrorMessageFromServer(
                                errorTextFormatter.getSnackbarErrorText(
                                    action.throwable
                                )
                            )
                        )
                    }

                    is OrderDetailsEffect.OrderHide.OrderHideSuccess -> {
                        globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.OrderHideSuccess)
                    }
                    is OrderDetailsEffect.OrderHide.OrderHideFailure -> {
                        globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.OrderHideFail)
                    }
                    is OrderDetailsEffect.StatusBlock.ClipboardCopySuccess -> {
                        globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.StatusBlockClipboardCopy)
                    }

                    else -> Unit
                }
            }
    }
}
