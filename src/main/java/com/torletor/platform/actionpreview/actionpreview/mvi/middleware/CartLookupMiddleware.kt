/*
 * Turns each cart-info request into a result effect by fetching the cart, refreshing the local
 * cart cache and stamps, and then emitting a Basket summary. The state flow is accepted but never
 * read, and the order is cache update, stamps initialization, then emit.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.entity.startpage.Basket
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CartLookupMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCache: CartCache,
    private val stampsRepository: StampsRepository
    ) :
    (Flow<ActionPreviewEffect>, Flow<*>) -> Flow<ActionPreviewEffect> {
    override fun invoke(
        actions: Flow<ActionPreviewEffect>,
        state: Flow<*>
    ): Flow<ActionPreviewEffect> {
        // Only GetInfo effects pass on; every other effect is dropped from the output rather than
        // forwarded.
        return actions.filterIsInstance<ActionPreviewEffect.CartLookup.GetInfo>()
            .flatMapLatest {
                flow {
                    when (val result = cartLookupRepository.cartLookup(HealthInfo(""))) {
                        is NetworkResult.Success -> {
                            // The cache's own current items are read and passed back in along with
                            // the fetched cart and goods.
                            cartCache.update(
                                result.data.cart,
                                cartCache.getCartItems(),
                                result.data.goods
                            )

                            // Initialize stamps once the cart cache is updated
                            stampsRepository.initStamps()

                            // A null cart yields a count of 0 and null fields, and a non-numeric
                            // store id such as "12a" becomes null.
                            emit(
                                ActionPreviewEffect.CartLookup.Success(
                                    Basket(
                                        result.data.cart?.positionsCount ?: 0,
                                        result.data.cart?.deliveryStoreAlias,
                                        result.data.cart?.deliveryStoreId?.toIntOrNull(),
                                        result.data.cart?.userId,
                                        result.data.cart?.deliveryType
                                    )
                                )
                            )
                        }

                        is NetworkResult.Error -> {
                            // On failure the cache and stamps are left untouched.
                            emit(ActionPreviewEffect.Nothing)
                        }
                    }
                }
            }
    }
}
