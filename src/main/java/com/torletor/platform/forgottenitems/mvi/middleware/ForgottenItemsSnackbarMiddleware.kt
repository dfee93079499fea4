/*
 * Turns forgotten-items effects into global snackbars. The middleware collects the effect stream,
 * matches each effect and shows a stamps, error or cart-change snackbar through the notificator.
 * It reads the state stream only when deciding whether to show a minimum-cost notice. The returned
 * flow never emits anything, and nothing runs until that flow is collected. Between effects it
 * keeps one flag that records whether the previous finished goods operation had a minimum-cost
 * notice.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.forgottenitems.ForgottenItemsGlobalSnackbar
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Implements a function type, so it can be invoked with the effect and state flows. The flag is a
 * plain var, so every collection that uses the same instance shares it.
 */
internal class ForgottenItemsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {

    // Remembers whether the previous cart already had a minimum-cost notice, so it is shown only once
    private var cartHadMinPriceException = false

    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> = flow {
        // Filtering by the flow's own element type lets every effect through. Effects are handled
        // one at a time, so a suspending read of the state delays the effects after it.
        effects.filterIsInstance<ForgottenItemsEffect>().collect { effect ->
            when (effect) {
                ForgottenItemsEffect.Stamps.StartGoodsOperationStampsError -> {
                    globalSnackbarNotificator.showSnackbar(ForgottenItemsGlobalSnackbar.StampsNotEnough)
                }
                is ForgottenItemsEffect.DeliveryInterval.Error -> {
                    val errorText = errorTextFormatter.getSnackbarErrorText(effect.error)
                    // A blank formatted text suppresses the snackbar. The favorites and cart-sync
                    // branches below show their text without this check.
                    if (errorText.isNotBlank()) {
                        globalSnackbarNotificator.showSnackbar(ForgottenItemsGlobalSnackbar.Error(errorText))
                    }
                }
                is ForgottenItemsEffect.Favorites.OnResult -> {
                    val favoritesResult = effect.favoritesResult
                    // Only a failed favorites result produces a snackbar; a success is ignored.
                    if (favoritesResult is FavoritesResult.Fail) {
                        globalSnackbarNotificator.showSnackbar(
                            ForgottenItemsGlobalSnackbar.Error(
                                errorTextFormatter.getSnackbarErrorText(favoritesResult.error)
                            )
                        )
                    }
                }
                is ForgottenItemsEffect.GoodsOperationResult -> {
                    val operationResult = effect.result
                    when (operationResult) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            globalSnackbarNotificator.showSnackbar(
                                ForgottenItemsGlobalSnackbar.Error(
                                    errorTextFormatter.getSnackbarErrorText(operationResult.error)
                                )
                            )
                        }
                        is GoodsOperationResultEffect.Finish -> {
                            val cartNotice = operationResult.cartNotice
                            val cart = operationResult.cart
                            // The minimum-cost notice is searched for in the cart's whole notice
                            // list, not in the operation's own notice. It matches either the
                            // store-minimum helper or an exception class containing the pickup
                            // substring. A null cart or notice list yields null.
                            val minimumCostException = cart?.cartNotices?.cartNoticeList
                                ?.firstOrNull { notice ->
                                    notice.isCartExceptionCostStoremin() ||
                                        notice.exceptionClass.contains("CartPickupMinCostException")
                                }
                            val hasMinimumCostException = minimumCostException != null
                            // A blank description counts as no message, but the notice still
                            // counts as present for the flag.
                            val minimumCostMessage = minimumCostException?.description?.takeIf { it.isNotBlank() }

                            when {
                                // Without an operation notice nothing is shown, even when the cart
                                // has a minimum-cost notice, yet the flag below is still updated.
                                cartNotice == null -> Unit
                                // Leave-at-door is checked first, so it takes priority over the
                                // minimum-cost and weight cases.
                                cartNotice.isCartLeaveOrderAtDoorException() -> {
                                    globalSnackbarNotificator.showSnackbar(
                                        ForgottenItemsGlobalSnackbar.CartChange(cartNotice.description)
                                    )
                                }
                                hasMinimumCostException -> {
                                    // Example: Finish with the notice while the flag is false
                                    // shows the snackbar and sets the flag. A second Finish with
                                    // the notice shows nothing. A Finish without it clears the
                                    // flag, so the next one with the notice shows it again.
                                    if (!cartHadMinPriceException) {
                                        // Takes the current state. If the screen is not resumed,
                                        // the notice is skipped and, because the flag is still set
                                        // below, it stays hidden while it persists.
                                        val state = states.first()
                                        if (state.lifecycleState.isResumed && minimumCostMessage != null) {
                                            globalSnackbarNotificator.showSnackbar(
                                                ForgottenItemsGlobalSnackbar.CartChange(minimumCostMessage)
                                            )
                                        }
                                    }
                                }
                                cartNotice.isCartExceptionExcessWeight() -> {
                                    // The weight error is hidden while the order is updating; a
                                    // null cart counts as not updating.
                                    if (cart?.isOrderUpdating != true) {
                                        globalSnackbarNotificator.showSnackbar(
                                            ForgottenItemsGlobalSnackbar.Error(
                                                errorTextFormatter.getSnackbarErrorText(
                                                    ApiErrorNew(
                                                        code = cartNotice.typeId.toString(),
                                                        description = cartNotice.description
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                                // Any other notice is shown as an error, with its type id as the
                                // code, except this one exception class, which shows nothing.
                                cartNotice.exceptionClass != "cart_exception_validate_sale_blocked" -> {
                                    globalSnackbarNotificator.showSnackbar(
                                        ForgottenItemsGlobalSnackbar.Error(
                                            errorTextFormatter.getSnackbarErrorText(
                                                ApiErrorNew(
                                                    code = cartNotice.typeId.toString(),
                                                    description = cartNotice.description
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                            // Runs after every Finish outcome, including a null notice, so the
                            // flag always mirrors the latest cart.
                            cartHadMinPriceException = hasMinimumCostException
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }
}
