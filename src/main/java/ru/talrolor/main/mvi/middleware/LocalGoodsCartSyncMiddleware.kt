/*
 * Keeps the item counts in a local goods repository in step with the cart and the sign-in state,
 * as a middleware whose returned flow never emits and only does work while collected. Cart-change,
 * cache-sync, cart-cleaned and auth signals become sync events and are merged. Each event is
 * handled inside flatMapLatest, so a newer event cancels handling that is still running. Cart
 * changes copy goods and counts from the cart cache, cart cleaning and logout set every count to
 * zero, and login empties the repository.
 */
package ru.talrolor.main.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartChangedRepository
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold

class LocalGoodsCartSyncMiddleware(
    private val authStatusDataSource: AuthStatusDataSource,
    private val cartChangedRepository: CartChangedRepository,
    private val cartCleanedRepository: CartCleanedRepository,
    private val cartCache: CartCache,
    private val localGoodsRepository: LocalGoodsRepository,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger,
) : AppMiddleware {

    override operator fun invoke(
        actions: Flow<AppMainAction>,
        states: Flow<AppState>
    ): Flow<Unit> {
        val cartChangedEvents = cartChangedRepository.cartChangedSignal
            .map { SyncEvent.CartChanged }
        val cartCacheSyncEvents = cartCache.syncSignal
            .map { SyncEvent.CartChanged }
        val cartCleanedEvents = cartCleanedRepository.cleanedSignal
            .map { SyncEvent.CartCleaned }
        // The current status is emitted first and repeats are dropped, then runningFold pairs each
        // value with the one before it. The fold yields (null, null) and then (null, x) for the
        // first status, and neither matches a case below, so the starting status raises no event.
        // Only a real change does: the statuses false then true give (false, true), which becomes
        // AuthLoggedIn.
        val authEvents = authStatusDataSource.isAuthorizedFlow
            .onStart { emit(authStatusDataSource.isAuthorized()) }
            .distinctUntilChanged()
            .runningFold(AuthTransition(previous = null, current = null)) { transition, current ->
                AuthTransition(previous = transition.current, current = current)
            }
            .mapNotNull { transition ->
                when {
                    transition.previous == true && transition.current == false -> {
                        SyncEvent.AuthLoggedOut
                    }

                    transition.previous == false && transition.current == true -> {
                        SyncEvent.AuthLoggedIn
                    }

                    else -> {
                        null
                    }
                }
            }
        return merge(
            cartChangedEvents,
            cartCacheSyncEvents,
            cartCleanedEvents,
            authEvents,
        ).flatMapLatest { event ->
            try {
                // Any exception thrown while handling an event is logged and the merged flow keeps
                // going.
                when (event) {
                    is SyncEvent.CartChanged -> {
                        syncFromCartCache()
                    }

                    is SyncEvent.CartCleaned,
                    is SyncEvent.AuthLoggedOut -> {
                        // The lambda gets the current goods map and returns its replacement.
                        // Entries whose count is already 0 are kept as the same objects, and an
                        // empty map is returned unchanged.
                        localGoodsRepository.apply { goodsMap ->
                            if (goodsMap.isEmpty()) {
                                goodsMap
                            } else {
                                goodsMap.mapValues { (_, goods) ->
                                    if (goods.goodsCount.count == 0) {
                                        goods
                                    } else {
                                        goods.copy(goodsCount = goods.goodsCount.copy(count = 0))
                                    }
                                }
                            }
                        }
                    }

                    is SyncEvent.AuthLoggedIn -> {
                        localGoodsRepository.apply { goodsMap ->
                            emptyMap()
                        }
                    }
                }
            } catch (error: Throwable) {
                logger.logError(error)
            }
            // All the work is done in the lambda itself, so an empty flow is returned and nothing
            // is emitted downstream.
            emptyFlow<Unit>()
        }
    }

    /**
     * Upserts the cart's goods into the local repository, then builds a target count per goods id
     * and writes those counts onto local entries.
     */
    private suspend fun syncFromCartCache() {
        val cartGoods = cartCache.getGoods().orEmpty()
        if (cartGoods.isNotEmpty()) {
            localGoodsRepository.upsertAll(cartGoods)
        }

        val expImportGoodsInBasket = togglesRepository.expImportGoodsInBasket()
        // When the toggle is off the set is empty, so no cart item is zeroed for pending import.
        val pendingAutoImportGoodsIds = if (expImportGoodsInBasket) {
            cartCache.getPendingAutoImportGoodsIds()
        } else {
            emptySet()
        }
        // Cart items are put into the map first, and cart goods then overwrite any id they share.
        // For example, an item A with quantity 3 and goods A with inCartCount 2 gives 2. With the
        // toggle on, A gives 0 if it is out of stock or pending import.
        val targetCounts = buildMap {
            cartCache.getCartItems().orEmpty().forEach { cartItem ->
                put(
                    cartItem.goodsItemId,
                    if (pendingAutoImportGoodsIds.contains(cartItem.goodsItemId)) {
                        0
                    } else {
                        cartItem.quantity
                    }
                )
            }

            cartGoods.forEach { goods ->
                put(
                    goods.id,
                    if (
                        expImportGoodsInBasket &&
                        (isOutOfStock(goods) || goods.id in pendingAutoImportGoodsIds)
                    ) {
                        0
                    } else {
                        goods.inCartCount
                    }
                )
            }
        }
        // With no cart data at all, local counts are left as they are rather than cleared.
        if (targetCounts.isEmpty()) return

        localGoodsRepository.apply { goodsMap ->
            if (goodsMap.isEmpty()) {
                goodsMap
            } else {
                // Only ids already in the local map are updated; ids that have no target count, or
                // whose count already matches, keep their existing entry.
                goodsMap.mapValues { (goodsId, goods) ->
                    val targetCount = targetCounts[goodsId]
                    if (targetCount == null || goods.goodsCount.count == targetCount) {
                        goods
                    } else {
                        goods.copy(goodsCount = goods.goodsCount.copy(count = targetCount))
                    }
                }
            }
        }
    }

    private sealed interface SyncEvent {
        data object CartChanged : SyncEvent
        data object CartCleaned : SyncEvent
        data object AuthLoggedOut : SyncEvent
        data object AuthLoggedIn : SyncEvent
    }

    /**
     * Holds the previous and current auth status; both are null before the first status arrives.
     */
    private data class AuthTransition(
        val previous: Boolean?,
        val current: Boolean?
    )
}
