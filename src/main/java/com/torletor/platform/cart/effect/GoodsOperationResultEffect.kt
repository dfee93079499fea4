/*
 * Models each outcome a cart goods operation can produce as one sealed type, so an exhaustive
 * `when` must handle every case. Every case hands its goods id to the base; the three item errors
 * pass null.
 */
package com.torletor.platform.cart.effect

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.cart.entity.CartNotices
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.goods.entity.Goods

/**
 * The id is open and nullable so data cases can narrow it to a non-null String by overriding it.
 */
sealed class GoodsOperationResultEffect(open val goodsId: String?) {

    /**
     * Success operation
     */
    data class Finish(
        override val goodsId: String,
        val newQuantity: Int,
        val relatedGoods: List<Goods>,
        val goods: List<Goods>?,
        val cart: Cart?,
        val stampsPerItem: Int,
        val cartShowcaseGoods: List<Goods>?,
        val cartNotice: CartNotice?,
        val source: CardAction,
        val previousPromoActive: Boolean,
    ) : GoodsOperationResultEffect(goodsId)

    /**
     * Unlike Finish, it carries only the new quantity and stamps, with no cart, goods or notice
     * data.
     */
    data class DirtyFinish(
        override val goodsId: String,
        val newQuantity: Int,
        val stampsPerItem: Int,
    ) : GoodsOperationResultEffect(goodsId)

    /**
     * Not a data class and holds no fields, so two instances compare equal only by identity.
     */
    class CartItemAddError constructor() : GoodsOperationResultEffect(null)

    class CartItemModifyError constructor() : GoodsOperationResultEffect(null)

    class CartItemDeleteError constructor() : GoodsOperationResultEffect(null)

    data class Skip(
        override val goodsId: String
    ) : GoodsOperationResultEffect(goodsId)

    data class ShowEditOrderCartNotice(
        override val goodsId: String,
        val cartNotices: CartNotices,
        val isNeedToShow: Boolean
    ) : GoodsOperationResultEffect(goodsId)

    /**
     * The id comes from the failed operation, so the failure stays tied to the item that was
     * changed.
     */
    data class CartSyncFailed(
        val error: BaseNetworkError,
        val throwable: Throwable?,
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResultEffect(failedOperation.goodsId)

    data class SilentRollback(
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResultEffect(failedOperation.goodsId)

    data class CartSynced(
        val goods: List<Goods>
    ) : GoodsOperationResultEffect("")
}
