/*
 * Turns search-screen effects into global snackbars and emits nothing downstream, because the
 * transform block never calls emit. Effects are handled one at a time, in order, and any that are
 * not GoodsSearchEffect are dropped. The states flow is read only through first(), to check the
 * lifecycle or get the state when a decision needs it. The only state kept between effects is the
 * min-cost flag. Each cart operation that finishes updates that flag, so the min-cost snackbar is
 * not shown again for a cart that already had the notice.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isCartLeaveOrderAtDoorException
import com.torletor.platform.catalog.CatalogGlobalSnackbar
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.view.state.isResumed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

/**
 * Works as a function from an effects flow and a states flow to an output flow, so it can be
 * plugged in wherever such a middleware function is expected.
 */
internal class GoodsSearchSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ListingErrorTextFormatter,
) : (Flow<Any?>, Flow<Any?>) -> Flow<Any?> {
    // Remembers whether the previous cart already had a minimum-cost notice, so its snackbar is shown only once.
    private var cartHadMinPriceException = false

    /**
     * The returned flow is cold, so nothing happens until it is collected. Each collection shares
     * the same cartHadMinPriceException field.
     */
    override fun invoke(
        effects: Flow<Any?>,
        states: Flow<Any?>,
    ): Flow<Any?> = effects.filterIsInstance<GoodsSearchEffect>().transform<GoodsSearchEffect, Any?> { effect ->
        when (effect) {
            is GoodsSearchEffect.Stamps.StartGoodsOperationStampsError -> {
                // Both stamps errors, from the main list and from suggestions, lead to the same
                // not-enough-stamps snackbar.
                globalSnackbarNotificator.showSnackbar(CatalogGlobalSnackbar.GoodsSearchStateStampsNotEnough)
            }

            is GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationStampsError -> {
                globalSnackbarNotificator.showSnackbar(CatalogGlobalSnackbar.GoodsSearchStateStampsNotEnough)
            }

            is GoodsSearchEffect.ErrorReceived -> {
                globalSnackbarNotificator.showSnackbar(
                    CatalogGlobalSnackbar.CatalogError(
                        errorTextFormatter.getSnackbarErrorText(effect.error),
                    ),
                )
            }

            is GoodsSearchEffect.Favorites.OnResult -> {
                // Only a failed favorites result shows a snackbar, and its error goes through the
                // same formatter as other catalog errors.
                when (val result = effect.favoritesResult) {
                    is FavoritesResult.Fail -> {
                        globalSnackbarNotificator.showSnackbar(
                            CatalogGlobalSnackbar.CatalogError(
                                errorTextFormatter.getSnackbarErrorText(result.error),
                            ),
                        )
                    }

                    else -> Unit
                }
            }

            is GoodsSearchEffect.Items.NextPage.RequestError -> {
                globalSnackbarNotificator.showSnackbar(
                    CatalogGlobalSnackbar.CatalogError(
                        errorTextFormatter.getSnackbarErrorText(effect.error),
                    ),
                )
            }

            is GoodsSearchEffect.DeliveryTypeFetched -> {
                // A delivery type fetched without a requested change shows nothing. The snackbar
                // text depends on whether the new type is delivery or pickup.
                if (effect.changeRequested) {
                    when (effect.deliveryType.isDelivery()) {
                        true -> globalSnackbarNotificator.showSnackbar(
                            CatalogGlobalSnackbar.GoodsSearchStateMissionChangedDelivery,
                        )

                        false -> globalSnackbarNotificator.showSnackbar(
                            CatalogGlobalSnackbar.GoodsSearchStateMissionChangedPickup,
                        )
                    }
                }
            }

            is GoodsSearchEffect.GoodsOperationResult -> {
                val result = effect.result

                // Only Finish results are considered. Other operation results leave the min-cost
                // flag as it is.
                if (result is GoodsOperationResultEffect.Finish) {
                    val cart = result.cart
                    val cartNotice = result.cartNotice

                    // Comparing with == true turns a null cart, null notices or a null list into
                    // false.
                    val hasMinPriceException = cart?.cartNotices?.cartNoticeList?.any {
                        it.isCartExceptionCostStoremin() ||
                            it.exceptionClass.contains(EXCEPTION_CLASS_CART_MIN_COST_PICKUP)
                    } == true

                    // Uses the first matching notice. A blank description becomes null, so a match
                    // with no text still counts in hasMinPriceException but shows no snackbar.
                    val minPriceDescription = cart?.cartNotices?.cartNoticeList
                        ?.firstOrNull {
                            it.isCartExceptionCostStoremin() ||
                                it.exceptionClass.contains(EXCEPTION_CLASS_CART_MIN_COST_PICKUP)
                        }
                        ?.description
                        ?.takeIf { it.isNotBlank() }

                    // With no operation notice, the flag is still updated so that it tracks the
                    // cart. For example, if this cart has a min-cost notice, the flag becomes
                    // true, and a later Finish that still has it will not show the snackbar again.
                    if (cartNotice == null) {
                        cartHadMinPriceException = hasMinPriceException
                        return@transform
                    }

                    when {
                        // The branches are checked in order. A leave-at-door notice wins even when
                        // the cart also has a min-cost notice.
                        cartNotice.isCartLeaveOrderAtDoorException() -> {
                            globalSnackbarNotificator.showSnackbar(
                                CatalogGlobalSnackbar.GoodsSearchStateLeaveOrderAtDoorInfo(cartNotice.description),
                            )
                        }

                        // This branch is taken whenever the cart has a min-cost notice, even if
                        // the flag is already true. In that case the excess-weight and other
                        // notice branches below are skipped and nothing is shown.
                        hasMinPriceException -> {
                            if (!cartHadMinPriceException) {
                                // first() suspends until the states flow emits, and the cast fails
                                // if that value is not a GoodsSearchState.
                                val state = states.first() as GoodsSearchState
                                if (state.lifecycleState.isResumed) {
                                    minPriceDescription?.let {
                                        globalSnackbarNotificator.showSnackbar(
                                            CatalogGlobalSnackbar.CartChange(it),
                                        )
                                    }
                                }
                            }
                        }

                        // The excess-weight error is hidden while the order is updating. A null
                        // cart counts as not updating.
                        cartNotice.isCartExceptionExcessWeight() -> {
                            if (cart?.isOrderUpdating != true) {
                                globalSnackbarNotificator.showSnackbar(
                                    CatalogGlobalSnackbar.CatalogError(
                                        errorTextFormatter.getSnackbarErrorText(
                                            ApiErrorNew(
                                                code = cartNotice.typeId.toString(),
                                                description = cartNotice.description,
                                            ),
                                        ),
                                    ),
                                )
                            }
                        }

                        // The class must match this constant exactly, unlike the pickup min-cost
                        // constant, which only needs to be contained in the class.
                        cartNotice.exceptionClass == CART_EXCEPTION_VALIDATE_SALE_BLOCKED -> {
                            // no snackbar for a blocked sale
                        }

                        else -> {
                            // All other notices are shown only while the screen is resumed and the
                            // operation came from the catalog card. Otherwise they are dropped.
                            val state = states.first() as GoodsSearchState
                            when (state.lifecycleState.isResumed) {
                                true -> when (result.source) {
                                    CardAction.CATALOG -> {
                                        globalSnackbarNotificator.showSnackbar(
                                            CatalogGlobalSnackbar.CatalogError(
                                                errorTextFormatter.getSnackbarErrorText(
                                                    ApiErrorNew(
                                                        code = cartNotice.typeId.toString(),
                                                        description = cartNotice.description,
                                                    ),
                                                ),
                                            ),
                                        )
                                    }

                                    else -> Unit
                                }

                                false -> Unit
                            }
                        }
                    }

                    // Set after every Finish that has a notice, whichever branch ran, so the next
                    // min-cost check compares against this cart.
                    cartHadMinPriceException = hasMinPriceException
                }
            }

            else -> {
                // no-op
            }
        }
    }

    private companion object {
        /**
         * Matched as a substring of exceptionClass in both min-cost checks above.
         */
        const val EXCEPTION_CLASS_CART_MIN_COST_PICKUP = "CartPickupMinCostException"
        const val CART_EXCEPTION_VALIDATE_SALE_BLOCKED = "cart_exception_validate_sale_blocked"
    }
}
