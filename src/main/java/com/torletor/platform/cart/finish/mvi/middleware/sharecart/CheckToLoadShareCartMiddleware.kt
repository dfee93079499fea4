/*
 * Loads the goods of a shared cart when a VerifyAndLoadSharedCart effect arrives, reading the
 * share id and link source from the state. A cache of already shown share ids keeps the same cart
 * from being offered twice. A share id is marked only after a successful load. Success yields a
 * LoadedGoods effect followed by the shared items bottom sheet effect. Failure yields a snackbar
 * or unavailable effect, then an analytics error effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.SharedCartShownCache
import com.torletor.platform.cart.android.ShareCartRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getDescription
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Загрузка товаров расшаренной корзины по ссылке.
 */
class CheckToLoadShareCartMiddleware(
    private val shareCartRepository: ShareCartRepository,
    private val sharedCartShownCache: SharedCartShownCache
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override operator fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        effects.filterIsInstance<CartFinishEffect.ShareCart.VerifyAndLoadSharedCart>()
            .flatMapLatest {
                // flatMapLatest cancels a load still running when a newer verify effect arrives,
                // so only the latest request goes on to emit results.
                flow {
                    val state = states.first()
                    // Without a share id in state there is nothing to load, and the flow completes
                    // without emitting any effect.
                    val shareId = state.shareCartData.shareId ?: return@flow
                    val linkSource = state.shareCartData.linkSource

                    // Returning here keeps a share id that already opened the sheet from
                    // triggering another network request.
                    if (sharedCartShownCache.isAlreadyShown(shareId)) {
                        return@flow
                    }

                    when (val result = shareCartRepository.shareCartItems(shareId)) {
                        is NetworkResult.Success -> {
                            emit(
                                CartFinishEffect.ShareCart.LoadedGoods(
                                    goods = result.data.orEmpty(),
                                    linkSource = linkSource,
                                    shareId = shareId
                                )
                            )
                            emit(CartFinishEffect.BottomSheet.SharedCartItems)
                            // Marking happens only after both success effects are emitted, so an
                            // error leaves the id unmarked and a later verify effect retries the
                            // request.
                            sharedCartShownCache.markAsShown(shareId)
                        }

                        is NetworkResult.Error -> {
                            val error = result.error
                            val globalSnackbar = if (
                                error is ApiErrorNew &&
                                (error.httpCode == 404)
                            ) {
                                // Ссылка битая
                                CartFinishEffect.ShareCart.ShareCartErrorWithSnackbar(CartGlobalSnackbar.ShareCartLinkBrokenError)
                            } else if (
                                error is ApiErrorNew &&
                                (error.httpCode == 404)
                            ) {
                                // Ссылка не действительна
                                CartFinishEffect.ShareCart.ShareCartUnavailable
                            } else {
                                // Другие ошибки
                                CartFinishEffect.ShareCart.ShareCartErrorWithSnackbar(CartGlobalSnackbar.ShareCartAddItemsError)
                            }
                            emit(globalSnackbar)
                            // Every error path emits this analytics effect after the user-facing
                            // one, with fixed action and display labels plus the error's message
                            // and description.
                            emit(
                                CartFinishEffect.Analytics.ErrorShareCart(
                                    "add_items_to_cart",
                                    error.getMessage(),
                                    error.getDescription(),
                                    "snack_bar"
                                )
                            )
                        }
                    }
                }
            }
}
