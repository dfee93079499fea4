package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCache.Data
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.goods.entity.withCountersHiddenForPendingAutoImport
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.talrolor.navigation.tabbar.TabBarProvider

/**
 * App-tier `CartCache` implementation — wraps the in-process cart snapshot behind a
 * synchronous facade. The writers ([update], [clean], [confirmAutoImportFromCartScreen],
 * [clearPendingAutoImport]) are `@Synchronized`; [cartFlow] and [syncSignal] emit on writes
 * while their toggles are on.
 */
internal class CartCacheImpl @Inject constructor(
    tabBarProvider: TabBarProvider,
    private val shownCartNotices: ShownCartNotices,
    private val togglesRepository: TogglesRepository,
) : CartCache {

    /**
     * Volatile so the lock-free getters see the latest snapshot written under the lock.
     */
    @Volatile
    override var data: Data? = null
        private set

    /**
     * A bound reference captured at construction, so all notifications go to that one
     * tabBarProvider.
     */
    private val onCartChanged: (Cart?) -> Unit = tabBarProvider::onCartChanged

    @Synchronized
    override fun update(cart: Cart?, items: List<CartItem>?, goods: List<Goods>?) {
        // Runs first and drops shown notices that the new cart no longer lists. A null cart clears
        // them all.
        shownCartNotices.retainOnly(cart?.cartNotices?.cartNoticeList.orEmpty())

        data = Data(cart, items, goods)
        onCartChanged(cart)

        // Ids are only added here, never removed, so out-of-stock ids pile up across updates while
        // the toggle is on.
        if (togglesRepository.expImportGoodsInBasket()) {
            goods.orEmpty()
                .filter { isOutOfStock(it) }
                .forEach { pendingAutoImportIds.add(it.id) }
            // With buffer 1 and DROP_OLDEST, tryEmit never suspends or fails. A slow collector
            // sees only the newest list.
            mutableSyncSignal.tryEmit(
                goods.orEmpty().withCountersHiddenForPendingAutoImport(
                    isPendingAutoImport = togglesRepository.expImportGoodsInBasket(),
                    excludedIds = pendingAutoImportIds,
                ),
            )
        }
        // Emits even when the cart is unchanged, and emits null when the cart is null.
        if (togglesRepository.showFreeDeliveryPrice()) {
            mutableCartFlow.tryEmit(cart)
        }
    }

    /**
     * Ids of goods pending auto-import, collected from the out-of-stock goods of each cart
     * update. Used to mask quantity badges when the import toggle is enabled. Pruned by
     * [confirmAutoImportFromCartScreen] and [clearPendingAutoImport], reset in [clean].
     */
    private val pendingAutoImportIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Keeps only the pending ids that are still out-of-stock goods of the cached cart and
     * re-emits [syncSignal] when something was dropped.
     */
    @Synchronized
    override fun confirmAutoImportFromCartScreen() {
        // retainAll returns false when nothing was removed, and then nothing is emitted. With no
        // cached goods, every pending id is dropped.
        if (!pendingAutoImportIds.retainAll(getGoods().orEmpty().filter { isOutOfStock(it) }.map { it.id }.toSet())) return
        if (togglesRepository.expImportGoodsInBasket()) {
            mutableSyncSignal.tryEmit(
                getGoods().orEmpty().withCountersHiddenForPendingAutoImport(
                    isPendingAutoImport = togglesRepository.expImportGoodsInBasket(),
                    excludedIds = pendingAutoImportIds,
                ),
            )
        }
    }

    @Synchronized
    override fun clearPendingAutoImport(goodsId: String) {
        // An unknown id returns before any emission, including cartFlow.
        if (!pendingAutoImportIds.remove(goodsId)) return

        if (togglesRepository.expImportGoodsInBasket()) {
            mutableSyncSignal.tryEmit(
                getGoods().orEmpty().withCountersHiddenForPendingAutoImport(
                    isPendingAutoImport = togglesRepository.expImportGoodsInBasket(),
                    excludedIds = pendingAutoImportIds,
                ),
            )
        }
        // Re-emits the unchanged cached cart so cartFlow collectors recompute.
        if (togglesRepository.showFreeDeliveryPrice()) {
            mutableCartFlow.tryEmit(getCart())
        }
    }

    @Synchronized
    override fun clean() {
        // Nothing is emitted on cartFlow or syncSignal when cleaning. Only the tab bar is told.
        data = null
        pendingAutoImportIds.clear()
        // Holds the shownCartNotices monitor as well while its shownMessages are cleared.
        synchronized(shownCartNotices) {
            shownCartNotices.shownMessages.clear()
        }
        // Called after the state is reset, so the tab bar is told of an empty cart.
        onCartChanged(null)
    }

    /**
     * True when there is no cached cart or it has no goods.
     */
    override fun isEmpty(): Boolean = getCart() == null || getGoods().isNullOrEmpty()

    /**
     * Keeps at most the newest cart and drops older ones instead of suspending writers that hold
     * the lock.
     */
    private val mutableCartFlow = MutableSharedFlow<Cart?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Same buffering as cartFlow. Only the latest goods list is kept for slow collectors.
     */
    private val mutableSyncSignal = MutableSharedFlow<List<Goods>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Emits the cart on each write while the free-delivery price toggle is on.
     */
    override val cartFlow: SharedFlow<Cart?> = mutableCartFlow.asSharedFlow()

    /**
     * Emits the goods with counters hidden for pending auto-import while the import toggle is on.
     */
    override val syncSignal: SharedFlow<List<Goods>> = mutableSyncSignal.asSharedFlow()

    override fun getCart(): Cart? = data?.cart

    override fun getCartItems(): List<CartItem>? = data?.cartItems

    override fun getGoods(): List<Goods>? = data?.goods

    /**
     * Returns a copy, so callers do not see later changes to the pending set.
     */
    override fun getPendingAutoImportGoodsIds(): Set<String> = pendingAutoImportIds.toSet()

    /**
     * Free-delivery copy is shown only when:
     *  * the dedicated toggle is on (read live via [togglesRepository]),
     *  * the cached cart reports `deliveryPrice == 0`,
     *  * the cart's delivery type is `delivery`.
     *
     * Both checks short-circuit on null cart.
     */
    override fun showFreeDelivery(): Boolean {
        // The toggle is checked before the cart, so nothing is read from the cache while it is
        // off.
        if (!togglesRepository.showFreeDeliveryPrice()) return false
        val cart = getCart() ?: return false
        return cart.deliveryPrice.compareTo(BigDecimal.ZERO) == 0 &&
            getCart()?.deliveryType == "delivery"
    }
}
