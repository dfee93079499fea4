/*
 * Defines every outcome a goods operation on the cart can end in, as a sealed hierarchy so a
 * `when` over it must cover each case. Item-level successes carry the goods id and a trace id.
 * Error variants carry a BaseNetworkError and the GoodsOperation that failed, so a caller can tell
 * which change to undo or retry.
 */
package com.torletor.platform.cart

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.cart.entity.CartNotice
import com.torletor.platform.goods.entity.Goods

sealed class GoodsOperationResult {

    data class CartItemAddSuccess(
        val goodsId: String,
        val quantityIsEmpty: Boolean,
        val traceId: String,
    ) : GoodsOperationResult()

    data class CartItemDeleteSuccess(
        val goodsId: String,
        val traceId: String,
    ) : GoodsOperationResult()

    data class CartItemModifySuccess(
        val goodsId: String,
        val traceId: String,
    ) : GoodsOperationResult()

    /**
     * Unlike Error, this keeps a trace id but no Throwable.
     */
    data class CartItemModifyError(
        val goodsId: String,
        val error: BaseNetworkError,
        val traceId: String,
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResult()

    /**
     * Holds only the operation, with no goods id or trace id.
     */
    data class DirtySuccess(
        val operation: GoodsOperation
    ) : GoodsOperationResult()

    data class Error(
        val goodsId: String,
        val error: BaseNetworkError,
        val throwable: Throwable?,
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResult()

    /**
     * Carries the failed operation but no error, unlike Error and CartItemModifyError.
     */
    data class SilentRollback(
        val failedOperation: GoodsOperation,
    ) : GoodsOperationResult()

    /**
     * Only finalOperation is non-null, so a Success may carry just part of the cart data.
     */
    data class Success(
        val cart: Cart?,
        val cartItems: List<CartItem>?,
        val forgottenGoodsList: List<Goods>?,
        val recommendedGoodsList: List<Goods>?,
        val goods: List<Goods>?,
        val finalOperation: GoodsOperation,
        val cartShowcaseGoods: List<Goods>?,
        val cartNotice: CartNotice?
    ) : GoodsOperationResult()

    /**
     * Carries only the goods id.
     */
    data class Skip(val goodsId: String) : GoodsOperationResult()
}
