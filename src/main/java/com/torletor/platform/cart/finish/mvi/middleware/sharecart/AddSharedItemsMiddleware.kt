/*
 * Adds the items of a shared cart to the user's cart when an AddSharedItemsToCart effect arrives,
 * and turns the outcome into follow-up effects and snackbars. Each request reads one state
 * snapshot. It merges the shared quantities with what the cached cart already holds and sends one
 * multi-add call. On success it refreshes CartCache, emits load, analytics and clear effects, and
 * then shows notice snackbars. On failure it logs, shows an error snackbar and still clears the
 * share data, because transformLatest cancels any unfinished handling when a newer request
 * arrives.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.android.MultiAddRepository
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getDescription
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

private const val COMPONENT_NAME = "add_items_to_cart"
private const val ERROR_IMPACT_LEVEL = "snack_bar"
/**
 * Notices with this class or the min-cost or validate-empty markers below count as expected
 * results, so they are left out of the error analytics and the generic info snackbar.
 */
private const val ITEMS_NOT_ADDED_EXCEPTION_CLASS = "Lentochka\\CartItem\\Response\\ItemsNotAddedResponse"
private const val CART_PICKUP_MIN_COST_EXCEPTION = "CartPickupMinCostException"
private const val CART_VALIDATE_EMPTY = "cart_exception_validate_empty"

internal class AddSharedItemsMiddleware(
    private val multiAddRepository: MultiAddRepository,
    private val cartCache: CartCache,
    private val logger: LentaLogger,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        actions.filterIsInstance<CartFinishEffect.ShareCart.AddSharedItemsToCart>().transformLatest {
            emitAll(flow<CartFinishEffect> {
                // The state is read once here, so the delivery type and share data used in every
                // later emit come from this snapshot, even if the state changes during the network
                // call.
                val state = states.first()
                emit(CartFinishEffect.Analytics.SendItemsToCartAdded(state.shareCartData))

                // Ids are compared without leading zeros, falling back to the raw id if nothing remains
                val cart = cartCache.getGoods().orEmpty().associate {
                    val partnumber = it.id.trimStart('0').ifEmpty { it.id }
                    // If two cached goods map to the same trimmed id, associate keeps the last
                    // one's count.
                    partnumber to it.inCartCount
                }

                // Duplicates are merged and the cart's existing count is added, so the request
                // carries total target quantities, not increments. For example, shared "0042"×2
                // and "42"×1 with 3 already in cart give ShareCartItemDomain("42", 6).
                val sharedItems = state.shareCartData.sharedGoods
                    .groupBy { it.sku.trimStart('0').ifEmpty { it.sku } }
                    .map { (sku, items) -> ShareCartItemDomain(sku, items.sumOf { it.quantity } + (cart[sku] ?: 0)) }
                // Health info is taken before the request and attached to the success effect.
                val health = generateHealthInfo()
                when (val result = multiAddRepository.multiAdd(ArrayList(sharedItems))) {
                    is NetworkResult.Success -> {
                        result.data.let { cartLookup ->
                            val newCart = cartLookup.cart ?: error("Empty Cart")
                            // The cache is updated before any effect is emitted, so downstream
                            // handlers read the new cart; existing cart items are carried over
                            // unchanged.
                            cartCache.update(
                                cart = newCart,
                                cartItems = cartCache.getCartItems(),
                                goods = cartLookup.goods
                            )
                            val cartNotices = newCart.cartNotices.cartNoticeList ?: emptyList()
                            // Only the first notice outside the expected set is reported, so one
                            // analytics error is emitted even when several notices are unexpected.
                            val addToCartSharedCartError = cartNotices.firstOrNull { notice ->
                                !(notice.exceptionClass == ITEMS_NOT_ADDED_EXCEPTION_CLASS
                                        || notice.isCartExceptionCostStoremin()
                                        || notice.exceptionClass.contains(CART_PICKUP_MIN_COST_EXCEPTION, false)
                                        || notice.exceptionClass == CART_VALIDATE_EMPTY
                                        )
                            }
                            addToCartSharedCartError?.let { notice ->
                                emit(
                                    CartFinishEffect.Analytics.ErrorShareCart(
                                        source = COMPONENT_NAME,
                                        errorMessage = notice.description,
                                        errorDescription = notice.description,
                                        errorType = ERROR_IMPACT_LEVEL
                                    )
                                )
                            }
                            emit(
                                CartFinishEffect.Cart.CartLookupLoad.Success(
                                    cartLookup = cartLookup,
                                    deliveryType = state.deliveryType,
                                    healthInfo = health
                                )
                            )

                            // One AddToCart event is emitted for each returned good whose trimmed
                            // id matches a requested sku, using the count now in the cart.
                            // ClearShareCartData goes last, after all of them.
                            emitAll(
                                flowOf<CartFinishEffect>(
                                    *cartLookup.goods
                                        .filter { goods ->
                                            val id = goods.id.trimStart('0').ifEmpty { goods.id }
                                            sharedItems.map { it.sku }.contains(id)
                                        }
                                        .map { goods ->
                                            CartFinishEffect.Analytics.AddToCart(
                                                itemId = goods.id,
                                                quantity = goods.inCartCount,
                                                source = state.shareCartData.linkSource?.let { linkSource ->
                                                    AddRemoveSource.values().find {
                                                        // The link source may match an AddRemoveSource by
                                                        // enum name or by analytics name; a null or unknown
                                                        // source falls back to SHARE_CART.
                                                        it.name == linkSource || it.toAnalyticsName() == linkSource
                                                    }
                                                        ?: AddRemoveSource.SHARE_CART
                                                } ?: AddRemoveSource.SHARE_CART
                                            )
                                        }
                                        .toTypedArray(),
                                    CartFinishEffect.ShareCart.ClearShareCartData
                                )
                            )
                            // Snackbars are shown only after all success effects have been
                            // emitted.
                            showNoticeSnackbars(cartNotices)
                        }
                    }
                    is NetworkResult.Error -> {
                        val throwable = result.originalThrowable
                        val networkError = result.error
                        val screen = Screens.CartFinishScreen(
                            receivingMethod = state.deliveryType.name,
                            cartId = cartCache.getCart()?.id,
                            buyerId = cartCache.getCart()?.userId?.toString()
                        )
                        // The error is cast to BaseNetworkError. The message and description each
                        // prefer the network error and fall back to the throwable, so either may
                        // be null.
                        val analyticsErrorMessage = (networkError as BaseNetworkError).getMessage()
                            ?: throwable?.getMessage()
                        val analyticsErrorId = networkError.getDescription()
                            ?: throwable?.getDescription()
                        emit(
                            CartFinishEffect.Analytics.ErrorShareCart(
                                source = COMPONENT_NAME,
                                errorMessage = analyticsErrorMessage,
                                errorDescription = analyticsErrorId,
                                errorType = ERROR_IMPACT_LEVEL
                            )
                        )
                        // When a throwable exists it is logged; otherwise the response error is
                        // logged with the same screen, type and team.
                        if (throwable != null) {
                            logger.logError(
                                throwable = throwable,
                                screen = screen,
                                type = ErrorType.SNACK_BAR_ERROR,
                                owningTeam = ErrorOwningTeam.CH,
                            )
                        } else {
                            logger.logError(
                                responseError = (result.error as BaseNetworkError),
                                responseScreen = screen,
                                responseType = ErrorType.SNACK_BAR_ERROR,
                                owningTeam = ErrorOwningTeam.CH
                            )
                        }
                        globalSnackbarNotificator.showSnackbar(
                            CartGlobalSnackbar.ShareCartAddItemsError
                        )
                        // The share data is cleared on failure as well, so it is not applied
                        // again.
                        emit(CartFinishEffect.ShareCart.ClearShareCartData)
                    }
                }
            })
        }

    /**
     * Shows at most two snackbars. The first is the server text of an items-not-added notice, or
     * the success message if there is none. The second is the text of the first unexpected notice,
     * found with the same test as the analytics error above. For example, notices
     * [items-not-added, other] produce the server message followed by the other notice's info
     * message.
     */
    private suspend fun showNoticeSnackbars(
        cartNotices: List<CartNotice>
    ) {
        val notGoodsErrorNotice = cartNotices.firstOrNull {
            it.exceptionClass == ITEMS_NOT_ADDED_EXCEPTION_CLASS
        }
        val otherError = cartNotices.firstOrNull { notice ->
            !(notice.exceptionClass == ITEMS_NOT_ADDED_EXCEPTION_CLASS
                    || notice.isCartExceptionCostStoremin()
                    || notice.exceptionClass.contains(CART_PICKUP_MIN_COST_EXCEPTION, false)
                    || notice.exceptionClass == CART_VALIDATE_EMPTY
                    )
        }

        globalSnackbarNotificator.showSnackbar(
            notGoodsErrorNotice?.let {
                CartGlobalSnackbar.OrderEditWithInfoMessageFromServer(notGoodsErrorNotice.description)
            } ?: CartGlobalSnackbar.ItemsAddToCartSuccessful
        )
        otherError?.let {
            globalSnackbarNotificator.showSnackbar(
                CartGlobalSnackbar.InfoMessageFromServer(otherError.description)
            )
        }
    }
}
