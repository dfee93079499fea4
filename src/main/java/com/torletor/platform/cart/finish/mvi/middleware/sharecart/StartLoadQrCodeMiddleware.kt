/*
 * Turns each share-cart click into a stream of UI and analytics effects. It reads the current cart
 * from the state flow and sends the items with a positive count to the repository. If the share
 * succeeds, it either reuses a cached QR result for the returned cart id or fetches the QR and
 * caches it. Because of transformLatest, a new click cancels an unfinished run, so a slow earlier
 * request never emits its effects.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.ShareCartQrCache
import com.torletor.platform.cart.android.ShareCartRepository
import com.torletor.platform.cart.entity.sharecart.ShareCartItemDomain
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getDescription
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function: actions and states come in, and a flow of effects goes out.
 */
internal class StartLoadQrCodeMiddleware(
    private val shareCartRepository: ShareCartRepository,
    private val shareCartQrCache: ShareCartQrCache
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        actions.filterIsInstance<CartFinishEffect.ShareCart.Click>()
            .transformLatest {
                // Each click gets a fresh inner flow. Everything below, including the helper,
                // emits into this one collector.
                emitAll(
                    flow<CartFinishEffect> {
                        // Takes a one-time snapshot of the current state with first(). Each cart
                        // item becomes a sku taken from the goods id and a quantity taken from
                        // inCartCount.
                        val itemsToShare = states.first().cartState.goodsWithAnimation.map {
                            ShareCartItemDomain(
                                sku = it.goods.id,
                                quantity = it.goods.inCartCount
                            )
                        }

                        //analytics start
                        emit(CartFinishEffect.Analytics.ShareCartPressed)

                        // Reads the state again. The share only goes ahead when at least one item
                        // is not out of stock; otherwise the empty-goods branch runs.
                        if (states.first().cartState.goodsWithAnimation.any { !isOutOfStock(it.goods) }) {
                            // Drops entries with zero quantity. For example, counts 2, 0 and 1
                            // send two entries to the repository.
                            val itemsToShareFiltered = itemsToShare.filter { it.quantity > 0 }

                            // The repository takes an ArrayList, so the filtered list is wrapped
                            // in one.
                            when (val result = shareCartRepository.shareCart(ArrayList(itemsToShareFiltered))) {
                                is NetworkResult.Success -> {
                                    val shareCart = result.data
                                    // The cache is keyed by the share cart id. A hit skips the QR
                                    // request entirely and reuses the cached notice and link.
                                    val cachedValue = shareCartQrCache.get(shareCart.id)

                                    if (cachedValue != null) {
                                        emit(
                                            CartFinishEffect.ShareCart.LoadShareCartSuccess(
                                                qrCode = cachedValue.qrUrl,
                                                notice = cachedValue.notice,
                                                link = cachedValue.link
                                            )
                                        )
                                    } else {
                                        // Passes this flow's collector so the helper's effects
                                        // reach the same stream.
                                        checkQr(this, shareCart.id, shareCart.notice, shareCart.link)
                                    }
                                }
                                is NetworkResult.Error -> {
                                    // The error is treated as BaseNetworkError so that its message
                                    // and description can be sent to analytics.
                                    val error = result.error as BaseNetworkError
                                    emit(
                                        CartFinishEffect.Analytics.ErrorShareCart(
                                            source = "send_cart",
                                            errorMessage = error.getMessage(),
                                            errorDescription = error.getDescription(),
                                            errorType = "snack_bar"
                                        )
                                    )
                                    // On share failure, the analytics event is emitted before the
                                    // UI effect.
                                    emit(CartFinishEffect.ShareCart.ShareCartUnavailable)
                                }
                            }
                        } else {
                            // Emits the UI effect first and then its analytics event.
                            emit(CartFinishEffect.ShareCart.EmptyGoodsForShare)
                            emit(CartFinishEffect.Analytics.EmptyShareCartShown)
                        }

                    }
                )
            }

    /**
     * Fetches the QR for a share cart id, caches it, and emits the success effect. On failure, it
     * emits a QR-unavailable effect and then analytics.
     */
    private suspend fun checkQr(
        flowCollector: FlowCollector<CartFinishEffect>,
        id: String,
        notice: String,
        link: String
    ) {
        when (val result = shareCartRepository.qrShareCart(id)) {
            is NetworkResult.Success -> {
                val qrShareCart = result.data
                // Stores the result before emitting, so a later click that gets the same id takes
                // the cache path.
                shareCartQrCache.put(
                    id = id,
                    qrUrl = qrShareCart,
                    link = link,
                    notice = notice
                )
                flowCollector.emit(
                    CartFinishEffect.ShareCart.LoadShareCartSuccess(
                        qrCode = qrShareCart,
                        notice = notice,
                        link = link
                    )
                )
            }
            is NetworkResult.Error -> {
                val error = result.error as BaseNetworkError
                // The notice and link are still delivered, so the UI can offer sharing without the
                // QR code.
                flowCollector.emit(
                    CartFinishEffect.ShareCart.ShareCartQrUnavailable(
                        notice = notice,
                        link = link
                    )
                )

                // Unlike the share failure above, the errorType here is null.
                flowCollector.emit(
                    CartFinishEffect.Analytics.ErrorShareCart(
                        source = "send_cart",
                        errorMessage = error.getMessage(),
                        errorDescription = error.getDescription(),
                        errorType = null
                    )
                )
            }
        }
    }
}
