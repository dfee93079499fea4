package com.torletor.platform.cart

import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.entity.Goods

import kotlinx.coroutines.flow.SharedFlow

interface CartCache {

    /**
     * Groups cart, items and goods into one value; every field may be null.
     */
    data class Data(
        val cart: Cart?,
        val cartItems: List<CartItem>?,
        val goods: List<Goods>?,
    )

    val data: Data?
    fun update(cart: Cart?, cartItems: List<CartItem>?, goods: List<Goods>?)
    fun clean()

    fun getCart(): Cart?
    fun getCartItems(): List<CartItem>?
    fun getGoods(): List<Goods>?
    fun isEmpty(): Boolean

    fun showFreeDelivery(): Boolean

    // === Отложенный автоимпорт ===
    fun getPendingAutoImportGoodsIds(): Set<String>

    /** Подтверждает автоимпорт с экрана корзины. */
    fun confirmAutoImportFromCartScreen()

    /**
     * Удаляет конкретный баркод из состояния отложенного автоимпорта.
     */
    fun clearPendingAutoImport(goodsId: String)

    /**
     * Flow для реактивных подписок на корзину.
     */
    val cartFlow: SharedFlow<Cart?>

    /**
     * Сигнал синхронизации корзины.
     */
    val syncSignal: SharedFlow<List<Goods>>
}
