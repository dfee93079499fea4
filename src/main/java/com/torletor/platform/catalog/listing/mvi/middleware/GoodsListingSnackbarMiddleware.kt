/*
 * Turns listing effects into global snackbars. When invoked with the actions stream and the
 * listing-state stream, it keeps only the GoodsListingEffect values among the actions. For each
 * recognised kind it shows at most one snackbar through the notificator, with error text built by
 * the formatter. The returned flow never emits anything; it exists only to run these side effects
 * while it is collected. Finished cart operations go through showFinishSnackbar, which reads the
 * current state only on its min-price and generic-notice paths and compares against the min-price
 * flag kept between calls, so effects must be handled in arrival order.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.catalog.CatalogGlobalSnackbar
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Implements the function type taking actions and states and returning effects. One instance keeps
 * the min-price flag shared across every collection of the flows it returns.
 */
internal class GoodsListingSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (Flow<Any>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    // Remembers whether the last finished cart operation already had a min-price notice,
    // so the min-price snackbar is shown only when such a notice first appears.
    private var cartHadMinPriceException = false

    /**
     * Handling is sequential inside collect, so when showFinishSnackbar suspends on reading a
     * state, handling of later effects waits. Collection lasts as long as the actions flow does.
     */
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> = flow {
        // Non-effect actions are dropped here, and effect kinds not matched below reach the final
        // else and show nothing.
        actions.filterIsInstance<GoodsListingEffect>().collect { effect ->
            when (effect) {
                is GoodsListingEffect.Favorites.OnResult -> {
                    // Only a failed favorites result produces a snackbar; a success is silent.
                    if (effect.favoritesResult is FavoritesResult.Fail) {
                        globalSnackbarNotificator.showSnackbar(
                            CatalogGlobalSnackbar.CatalogError(
                                text = errorTextFormatter.getSnackbarErrorText(effect.favoritesResult.error)
                            )
                        )
                    }
                }
                is GoodsListingEffect.Items.NextPage.RequestError -> {
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CatalogError(
                            text = errorTextFormatter.getSnackbarErrorText(effect.error)
                        )
                    )
                }
                is GoodsListingEffect.GoodsOperationResult -> {
                    // Only sync failures and finished operations are handled; any other operation
                    // result shows nothing.
                    when (val result = effect.result) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            globalSnackbarNotificator.showSnackbar(
                                CatalogGlobalSnackbar.CatalogError(
                                    text = errorTextFormatter.getSnackbarErrorText(result.error)
                                )
                            )
                        }
                        is GoodsOperationResultEffect.Finish -> {
                            // True when any notice in the cart is a store minimum-cost notice or
                            // its class contains the pickup min-cost marker. A null cart, notices
                            // object or list makes the chain null, and the == true comparison
                            // turns that into false.
                            val hasMinPrice = result.cart?.cartNotices?.cartNoticeList?.any {
                                it.isCartExceptionCostStoremin() ||
                                    it.exceptionClass.contains("CartPickupMinCostException")
                            } == true
                            // Uses the same predicate, so the text comes from the first matching
                            // notice. A blank description becomes null, which later stops the
                            // min-price snackbar.
                            val minPriceText = result.cart?.cartNotices?.cartNoticeList
                                ?.firstOrNull { it.isCartExceptionCostStoremin() || it.exceptionClass.contains("CartPickupMinCostException") }
                                ?.description
                                ?.takeIf { it.isNotBlank() }
                            showFinishSnackbar(result, states, hasMinPrice, minPriceText)
                            // Updated after the snackbar decision, so showFinishSnackbar compares
                            // against the previous operation. For example, two finishes that both
                            // carry a min-price notice show the snackbar only for the first, and a
                            // finish without one resets the flag. The flag is set even when
                            // showFinishSnackbar returned early for lack of a cart notice.
                            cartHadMinPriceException = hasMinPrice
                        }
                        else -> Unit
                    }
                }
                is GoodsListingEffect.Stamps.StartGoodsOperationStampsError -> {
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.GoodsListingStateStampsNotEnough
                    )
                }
                is GoodsListingEffect.CreateSnackbar.FromResId -> {
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.WithAction(
                            textResId = effect.messageResId,
                            withSuccessIcon = effect.withSuccessIcon,
                            actionResId = effect.actionResId,
                            action = effect.action
                        )
                    )
                }
                is GoodsListingEffect.ErrorReceived -> {
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CatalogError(
                            text = errorTextFormatter.getSnackbarErrorText(effect.error)
                        )
                    )
                }
                is GoodsListingEffect.DeliveryTypeFetched -> {
                    // A snackbar appears only if the change was requested. Any type that is not
                    // delivery gets the pickup message.
                    if (effect.changeRequested) {
                        when {
                            effect.deliveryType.isDelivery() -> {
                                globalSnackbarNotificator.showSnackbar(
                                    CatalogGlobalSnackbar.GoodsSearchStateMissionChangedDelivery
                                )
                            }
                            else -> {
                                globalSnackbarNotificator.showSnackbar(
                                    CatalogGlobalSnackbar.GoodsSearchStateMissionChangedPickup
                                )
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Chooses at most one snackbar, testing branches in order: leave-at-door, then min-price, then
     * excess weight, then everything else. A leave-at-door notice therefore wins even when the
     * cart also has a min-price notice.
     */
    private suspend fun showFinishSnackbar(
        result: GoodsOperationResultEffect.Finish,
        states: Flow<GoodsListingState>,
        hasMinPrice: Boolean,
        minPriceText: String?
    ) {
        // Without a notice on the result nothing is shown, even when hasMinPrice is true.
        val exception = result.cartNotice
            ?: return
        val cart = result.cart
        when {
            exception.isCartLeaveOrderAtDoorException() -> {
                globalSnackbarNotificator.showSnackbar(
                    CatalogGlobalSnackbar.GoodsListingStateLeaveOrderAtDoorInfo(
                        exception.description
                    )
                )
            }
            // hasMinPrice comes from the whole cart's notice list, not from this operation's
            // notice. This branch can therefore take over when that notice is of another kind,
            // hiding excess-weight and generic messages even when its own snackbar is skipped.
            hasMinPrice -> {
                // The snackbar needs the notice to be new, the screen resumed and text present.
                // Because && short-circuits, the state is read only when the flag was false.
                if (!cartHadMinPriceException && states.first().lifecycleState.isResumed && minPriceText != null) {
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CartChange(minPriceText)
                    )
                }
            }
            exception.isCartExceptionExcessWeight() -> {
                // A null cart counts as not updating, so the error is hidden only while an order
                // update is known to be in progress.
                if (cart?.isOrderUpdating != true) {
                    // The notice is wrapped as an ApiErrorNew, with its typeId as the code, so the
                    // formatter builds text the same way as for API errors.
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CatalogError(
                            text = errorTextFormatter.getSnackbarErrorText(
                                ApiErrorNew(
                                    code = exception.typeId.toString(),
                                    description = exception.description
                                )
                            )
                        )
                    )
                }
            }
            else -> {
                if (exception.exceptionClass == "cart_exception_validate_sale_blocked") {
                    // no snackbar for a blocked sale
                } else {
                    // Generic notices are shown only while the screen is resumed and only for
                    // operations whose source is the catalog card action; any other case returns
                    // without a snackbar.
                    val state = states.first()
                    if (!state.lifecycleState.isResumed)
                        return
                    if (result.source != CardAction.CATALOG)
                        return
                    globalSnackbarNotificator.showSnackbar(
                        CatalogGlobalSnackbar.CatalogError(
                            text = errorTextFormatter.getSnackbarErrorText(
                                ApiErrorNew(
                                    code = exception.typeId.toString(),
                                    description = exception.description
                                )
                            )
                        )
                    )
                }
            }
        }
    }
}
