/*
 * Turns checkout effects into global snackbar notifications, which happen as a side effect of
 * collecting the returned flow. Each action that is a CheckoutEffect is matched against a fixed
 * set of cases. Each matching case calls the shared notificator once, either with a fixed snackbar
 * or with error text built by the formatter. The state flow is read only for promo apply errors,
 * to decide whether a snackbar would duplicate the promo bottom sheet. The transform block never
 * emits, so the returned flow carries no effects downstream and is useful only for being
 * collected.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCheckoutGlobalSnackbar
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mapper.CheckoutErrorTextFormatter
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Implements the function type from the action and state streams to an effect stream, so an
 * instance can be passed wherever such a middleware function is expected.
 */
class CartCheckoutSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CheckoutErrorTextFormatter
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {
    /**
     * Nothing runs until the returned flow is collected. Actions are then handled one at a time
     * inside the collector, so any suspension, such as the state read for promo errors, delays the
     * handling of the next action.
     */
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> {
        // Actions of any other type are dropped. CheckoutEffect cases not listed below reach the
        // final else branch and show nothing.
        return actions.filterIsInstance<CheckoutEffect>().transform { effect ->
            when (effect) {
                is CheckoutEffect.ChangeAddressInfo.Save.Error -> {
                    // A flat input error gets its own fixed snackbar. Any other save error shows
                    // the formatter's text for effect.error.
                    if (effect.hasFlatInputError) {
                        globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.ChangeAddressInfoError
                        )
                    } else {
                        globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.ErrorMessage(
                                errorTextFormatter.getSnackbarErrorText(effect.error)
                            )
                        )
                    }
                }
                is CheckoutEffect.Comments.Apply.Success -> globalSnackbarNotificator.showSnackbar(
                    CartCheckoutGlobalSnackbar.CommentsSaveSuccess
                )
                is CheckoutEffect.EmailReceipt.SaveSuccess -> globalSnackbarNotificator.showSnackbar(
                    CartCheckoutGlobalSnackbar.EmailReceiptSaveSuccess
                )
                is CheckoutEffect.CallPaymentMethodsEffect -> {
                    // These are equality checks, so only these two payment effects raise a
                    // snackbar and every other payment effect is ignored. They lead to the same
                    // snackbars as the SnackBar.AddNewPaymentType cases below.
                    when (effect.paymentEffect) {
                        PaymentEffect.NewPayment.Success -> globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.AddNewPaymentTypeSuccess
                        )
                        PaymentEffect.NewPayment.Error -> globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.AddNewPaymentTypeFailure
                        )
                        else -> Unit
                    }
                }
                CheckoutEffect.SnackBar.LoyaltyPointsZero -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.LoyaltyPointsZero)
                }
                is CheckoutEffect.Points.LoadFail -> {
                    // A points load failure is shown the same way as SnackBar.Error, as text that
                    // the formatter builds from the throwable.
                    globalSnackbarNotificator.showSnackbar(
                        CartCheckoutGlobalSnackbar.ErrorMessage(
                            errorTextFormatter.getSnackbarErrorText(effect.throwable)
                        )
                    )
                }
                CheckoutEffect.SnackBar.PaymentMethodNotSelected -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.PaymentMethodNotSelected)
                }
                CheckoutEffect.SnackBar.LeaveOrderAtDoorDisabled -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.LeaveOrderAtDoorDisabled)
                }
                CheckoutEffect.SnackBar.SwitchToPickupSuccess -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.SwitchToPickupSuccess)
                }
                CheckoutEffect.SnackBar.SwitchToPickupError -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.SwitchToPickupError)
                }
                CheckoutEffect.SnackBar.AddNewPaymentType.Success -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.AddNewPaymentTypeSuccess)
                }
                CheckoutEffect.SnackBar.AddNewPaymentType.Failure -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.AddNewPaymentTypeFailure)
                }
                is CheckoutEffect.SnackBar.Error -> globalSnackbarNotificator.showSnackbar(
                    CartCheckoutGlobalSnackbar.ErrorMessage(
                        errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    )
                )
                is CheckoutEffect.SnackBar.ErrorBaseNetwork -> globalSnackbarNotificator.showSnackbar(
                    CartCheckoutGlobalSnackbar.ErrorMessage(
                        errorTextFormatter.getSnackbarErrorText(effect.baseNetworkError)
                    )
                )
                is CheckoutEffect.SnackBar.SwitchToDeliverySuccess -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.SwitchToDeliverySuccess)
                }
                is CheckoutEffect.SnackBar.NoIntervals -> {
                    // A null message becomes an empty string, so the error snackbar still appears,
                    // with empty text.
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.ErrorMessage(effect.message.orEmpty()))
                }
                CheckoutEffect.SnackBar.IntervalReserveFailed -> {
                    globalSnackbarNotificator.showSnackbar(CartCheckoutGlobalSnackbar.IntervalReserveFailed)
                }
                is CheckoutEffect.CallPromoEffect -> {
                    when (val promoEffect = effect.promoEffect) {
                        is PromoEffect.Apply.Success -> globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.PromoCodeAddSuccess
                        )
                        is PromoEffect.Apply.Error -> {
                            // first() suspends until the state flow yields a value and then stops
                            // collecting, so each apply error is judged against a single state
                            // snapshot.
                            val state = states.first()
                            // A snackbar is shown only when the effect will not open the promo
                            // sheet and the promo sheet is not already on screen. Example:
                            // willShowPromoSheet false, isShowBottomSheet true and
                            // bottomSheetDataState PROMO_BOTTOM_SHEET give true and (false or
                            // false), which is false, so nothing is shown. With isShowBottomSheet
                            // false, the same effect shows promoEffect.message.
                            if (promoEffect.willShowPromoSheet.not().and(
                                    state.isShowBottomSheet.not().or(
                                        state.bottomSheetDataState != CheckoutState.BottomSheetDataState.PROMO_BOTTOM_SHEET
                                    )
                                )
                            )
                                globalSnackbarNotificator.showSnackbar(
                                    CartCheckoutGlobalSnackbar.ErrorMessage(promoEffect.message)
                                )
                        }
                        is PromoEffect.Apply.PermittedError -> {
                            // This reads its own state snapshot; it is independent of the read in
                            // the Apply.Error branch.
                            val state = states.first()
                            // Same rule as for Apply.Error, applied to permitted errors and
                            // showing their own message.
                            if (promoEffect.willShowPromoSheet.not().and(
                                    state.isShowBottomSheet.not().or(
                                        state.bottomSheetDataState != CheckoutState.BottomSheetDataState.PROMO_BOTTOM_SHEET
                                    )
                                )
                            )
                                globalSnackbarNotificator.showSnackbar(
                                    CartCheckoutGlobalSnackbar.ErrorMessage(promoEffect.message)
                                )
                        }
                        is PromoEffect.Cancel.Success -> globalSnackbarNotificator.showSnackbar(
                            CartCheckoutGlobalSnackbar.PromoCodeDeleteSuccess
                        )
                        is PromoEffect.Cancel.Error -> {
                            // Unlike apply errors, cancel errors always show a snackbar, with text
                            // formatted from the error rather than a ready-made message.
                            globalSnackbarNotificator.showSnackbar(
                                CartCheckoutGlobalSnackbar.ErrorMessage(
                                    errorTextFormatter.getSnackbarErrorText(promoEffect.error)
                                )
                            )
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }
}
