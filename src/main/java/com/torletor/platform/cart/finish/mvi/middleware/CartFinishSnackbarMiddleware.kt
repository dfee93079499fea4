/*
 * Turns cart-finish effects into global snackbars as a side-effect middleware over the effect and
 * state streams. Each collected effect is paired with the state value read at that moment and then
 * routed by type to the notificator. Error texts come from the error text formatter. Edit-order
 * notices and edit-order request errors pass through two private helpers that decide whether
 * anything is shown. The returned flow emits nothing itself; collecting it only drives the
 * snackbars.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.CartFinishGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.notify.GlobalSnackbarNotificator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** Middleware для отображения снеков покупателю. */
class CartFinishSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    /**
     * The upstream effect stream is collected for as long as the returned flow is collected. Each
     * effect suspends collection until its state read and snackbar call finish, so snackbars are
     * shown in the order the effects arrive.
     */
    override fun invoke(
        effectStream: Flow<CartFinishEffect>,
        stateStream: Flow<CartFinishState>,
    ): Flow<CartFinishEffect> = flow {
        effectStream
            .collect { effect ->
                if (effect is CartFinishEffect) {
                    // The state stream is queried again for every effect, so the decision uses the
                    // first state the stream yields at that moment, not a value cached from an
                    // earlier effect.
                    val state: CartFinishState = stateStream.first()
                    showSnackbarFor(effect, state)
                }
            }
    }

    private suspend fun showSnackbarFor(
        effect: CartFinishEffect,
        state: CartFinishState,
    ) {
        // Branches are checked from top to bottom and the first match wins. Object effects are
        // compared with ==, class effects with is. An effect that matches no branch shows nothing.
        when {
            effect == CartFinishEffect.OrderIsRepeated -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.RepeatOrderShown)
            }

            effect == CartFinishEffect.StartCartGoodsOperationStampsError -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.StampsNotEnough)
            }

            effect == CartFinishEffect.PickupOrderAlcoholScheduleError -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.PickupOrderAlcoholScheduleError)
            }

            effect is CartFinishEffect.InfoSnackBarShow -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.Info(effect.text))
            }

            effect is CartFinishEffect.ErrorSnackBarShow -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(effect.textError))
            }

            effect is CartFinishEffect.Cart.ShowEditOrderCartNotice -> {
                // Notices are ignored outside edit-order mode; the return leaves showSnackbarFor
                // entirely.
                if (state.cartMode !is CartMode.EditOrder) return

                // A null result from the helper means there is no text to show, so no snackbar is
                // shown.
                val snackbarText = editOrderSnackbar(effect.cartNotices, effect.isNeedToShow) ?: return
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.Info(snackbarText))
            }

            effect is CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Success -> {
                // Only a successful limit request from the FIRST_OPENING flow announces that the
                // order is ready for editing; successes from other flows stay silent.
                val isFirstOpening = effect.requestsFlow == EditOrderRequestsFlow.FIRST_OPENING
                if (isFirstOpening) {
                    globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.OrderIsReadyForEditing)
                }
            }

            effect is CartFinishEffect.Promo.CallPromoEffect -> {
                val promoEffect = effect.promoEffect
                // The promo sheet counts as open only when a bottom sheet is shown and its type is
                // PROMO.
                val shouldShowPromocodeBottomSheet = state.isBottomSheetShown &&
                    state.bottomSheetType == CartFinishState.BottomSheetType.PROMO
                when (promoEffect) {
                    is PromoEffect.Apply.Success -> {
                        globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.PromoCodeAddSuccess)
                    }

                    is PromoEffect.Apply.Error -> {
                        // The error snackbar is shown only when all three checks are false. For
                        // example, willShowPromoSheet=false and the redesign flag off, but the
                        // PROMO sheet already open, gives no snackbar.
                        if (!promoEffect.willShowPromoSheet &&
                            !state.expCartRedesignPromocode &&
                            !shouldShowPromocodeBottomSheet
                        ) {
                            globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(promoEffect.message))
                        }
                    }

                    is PromoEffect.Apply.PermittedError -> {
                        // Permitted errors follow the same three-way rule as ordinary apply
                        // errors.
                        if (!promoEffect.willShowPromoSheet &&
                            !state.expCartRedesignPromocode &&
                            !shouldShowPromocodeBottomSheet
                        ) {
                            globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(promoEffect.message))
                        }
                    }

                    is PromoEffect.Cancel.Success -> {
                        globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.PromoCodeDeleteSuccess)
                    }

                    is PromoEffect.Cancel.Error -> {
                        // Unlike apply errors, which carry a ready message, a cancel error carries
                        // an error object that is formatted into text here.
                        val errorText = errorTextFormatter.getSnackbarErrorText(promoEffect.error)
                        globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                    }

                    else -> {}
                }
            }

            effect is CartFinishEffect.ShowSwitchToDeliverySuccessSnack -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.SwitchToDeliverySuccess)
            }

            effect is CartFinishEffect.Cart.Reload.BaseNetworkError -> {
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(""))
            }

            effect is CartFinishEffect.LoadAddress.Error -> {
                val isFullscreenError = effect.isFullscreen
                // Only non-fullscreen address errors produce a snackbar.
                if (!isFullscreenError) {
                    val errorText = errorTextFormatter.getSnackbarErrorText(effect.error)
                    globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                }
            }

            effect is CartFinishEffect.LoadDeliveryInterval.Error -> {
                // The effect itself decides, through showError, whether the interval error reaches
                // the user.
                if (effect.showError) {
                    val errorText = errorTextFormatter.getSnackbarErrorText(effect.exception)
                    globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                }
            }

            // Two separate when blocks inspect the same result: the first handles edit-order
            // notices and the second handles sync failures. A result is of at most one of these
            // types.
            effect is CartFinishEffect.GoodsOperationResult -> {
                when (val result = effect.result) {
                    is GoodsOperationResultEffect.ShowEditOrderCartNotice -> {
                        if (state.cartMode is CartMode.EditOrder) {
                            editOrderSnackbar(result.cartNotices, result.isNeedToShow)?.let {
                                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.Info(it))
                            }
                        }
                    }

                    else -> {}
                }
                when (val result = effect.result) {
                    is GoodsOperationResultEffect.CartSyncFailed -> {
                        // Коды ошибок синхронизации, для которых снек не показывается
                        val codesToIgnore = listOf(
                            40107,
                            40106,
                        )
                        // The code is read only from an ApiErrorNew and parsed as an Int. A null
                        // code, a non-numeric code or another error type yields null, which is not
                        // in the list, so the error is kept. For example, code "40107" gives null
                        // and no snackbar, while code "500" is shown.
                        val error = if ((result.error as? ApiErrorNew)?.code?.toIntOrNull() in codesToIgnore) {
                            null
                        } else {
                            result.error
                        }

                        if (error != null) {
                            val errorText = errorTextFormatter.getSnackbarErrorText(error)
                            globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                        }
                    }

                    else -> {}
                }
            }

            effect is CartFinishEffect.ToggleFavorites.Fail -> {
                val errorText = errorTextFormatter.getSnackbarErrorText(effect.error)
                globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
            }

            effect is CartFinishEffect.EditOrder.Requests.Error -> {
                // Cancelled requests are dropped before the flow check, so cancellation never
                // produces a snackbar.
                if (effect.throwable is CancellationException) return
                if (effect.failedEffect.shouldShowRequestsErrorSnackbar()) {
                    val errorText = errorTextFormatter.getSnackbarErrorText(effect.throwable)
                    globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                }
            }

            effect is CartFinishEffect.EditOrder.Requests.ErrorNew -> {
                // A non-null baseError decides on its own, and throwable is checked only when
                // baseError is null. For example, a non-cancellation baseError combined with a
                // cancellation throwable is not treated as cancellation.
                val isCancellation = effect.baseError
                    ?.let { it is CancellationException }
                    ?: (effect.throwable is CancellationException)
                if (isCancellation) return

                if (effect.failedEffect.shouldShowRequestsErrorSnackbar()) {
                    // Text from baseError is preferred, with throwable as the fallback. If both
                    // are null, errorText is null, and a blank text is also suppressed.
                    val errorText = effect.baseError
                        ?.let { errorTextFormatter.getSnackbarErrorText(it) }
                        ?: effect.throwable?.let { errorTextFormatter.getSnackbarErrorText(it) }
                    if (!errorText.isNullOrBlank()) {
                        globalSnackbarNotificator.showSnackbar(CartFinishGlobalSnackbar.ErrorMessage(errorText))
                    }
                }
            }
        }
    }

    // Текст снека для режима редактирования заказа, когда оформление недоступно
    private fun editOrderSnackbar(cartNotices: CartNotices?, isNeedToShow: Boolean): String? {
        // Missing notices mean no text.
        cartNotices ?: return null
        val data = cartNotices.cartNoticeList

        // The code continues only when isOrderingNotAvailable() returns true; otherwise it returns
        // null.
        val isAvailable = cartNotices.isOrderingNotAvailable()
        if (!isAvailable) {
            return null
        }
        // The first notice that passes the storemin check, or whose exceptionClass contains
        // "CartPickupMinCostException", is preferred. Otherwise the last notice is used. A null
        // list gives null.
        val noticeWithText = data
            ?.firstOrNull { it.isCartExceptionCostStoremin() || it.exceptionClass.contains("CartPickupMinCostException") }
            ?: data?.lastOrNull()

        // The description is returned only when isNeedToShow is true. When it is false the result
        // is null even if a notice exists, and a notice without a description also gives null.
        return noticeWithText
            ?.description
            ?.takeIf { isNeedToShow }
    }

    /**
     * Returns true for WithRequestFlow effects from the CANCEL_EDITING or COUNT_CHANGED flows, and
     * for OrderUpdateItemsStart regardless of flow. For example, a WithRequestFlow effect from
     * FIRST_OPENING gives false, so its error shows no snackbar.
     */
    private fun CartFinishEffect.EditOrder.Requests.shouldShowRequestsErrorSnackbar(): Boolean {
        return (
            this is CartFinishEffect.EditOrder.Requests.WithRequestFlow &&
                (requestsFlow == EditOrderRequestsFlow.CANCEL_EDITING ||
                    requestsFlow == EditOrderRequestsFlow.COUNT_CHANGED)
            ) ||
            this is CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart
    }
}
