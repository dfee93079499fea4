/*
 * Merges three cart signals into one stream of effects: operation results from the cart
 * repository, the cleaned-cart signal and the cache sync signal. Each result is first built as a
 * GoodsOperationResultEffect and then passed through the adapter, which can drop it by returning
 * null. A successful result also writes the stamps repository and the cart cache, so the cache
 * feeds both later error checks and the promo flag. The actions and states streams passed to
 * invoke are not read.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CardAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Because the class implements the function type itself, an instance can be called directly with
 * the action and state streams.
 */
class CartListenerMiddleware<Effect : Any, State : Any>(
    val cartRepository: CartRepository,
    val cartCleanedRepository: CartCleanedRepository,
    val cartCache: CartCache,
    val adapter: Adapter<Effect, State>,
    val stampsRepository: StampsRepository
) : (Flow<Any>, Flow<State>) -> Flow<Effect> {

    /**
     * The merged sources are collected concurrently, so effects from different sources have no
     * fixed order; transformLatest cancels the effect flow of an earlier result once a newer cart
     * result arrives.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<State>): Flow<Effect> = merge(
        cartRepository.cartFlow()
            .transformLatest { cartResult ->
                emitAll(handleCartFlow(cartResult))
            },
        cartCleanedRepository.cleanedSignal
            .flatMapConcat {
                // flatMapConcat handles cleaned signals one at a time. A null signal or null goods
                // list yields no effects; otherwise each deleted item becomes a Finish with
                // quantity 0, and items the adapter maps to null are dropped.
                it?.goods?.asFlow()?.mapNotNull { deletedItem ->
                    adapter.goodsOperationResultEffect(
                        GoodsOperationResultEffect.Finish(
                            goodsId = deletedItem.id,
                            newQuantity = 0,
                            relatedGoods = emptyList(),
                            goods = emptyList(),
                            cart = null,
                            stampsPerItem = 0,
                            cartShowcaseGoods = emptyList(),
                            cartNotice = null,
                            source = CardAction.UNKNOWN,
                            previousPromoActive = false
                        )
                    )
                } ?: emptyFlow()
            },
        cartCache.syncSignal
            .mapNotNull {
                // Each sync payload is wrapped as CartSynced, and mapNotNull drops it when the
                // adapter returns null.
                adapter.goodsOperationResultEffect(GoodsOperationResultEffect.CartSynced(it))
            }
    )

    /**
     * Produces at most one effect per result, and result types not matched below produce none.
     */
    private suspend fun handleCartFlow(cartResult: GoodsOperationResult): Flow<Effect> =
        when (cartResult) {
            is GoodsOperationResult.Success -> {
                // This is read before the cache update below, so it describes the cart before this
                // operation; with no cached cart it is false.
                val hadPromocode = cartCache.getCart()?.cartPromocodeList?.isNotEmpty() ?: false
                // The order here matters: stamps are saved, the cache takes the new cart, and only
                // then is the pending auto import for the final operation's goods id cleared.
                stampsRepository.saveCartResult(cartResult)
                cartCache.update(cartResult.cart, cartResult.cartItems, cartResult.goods)
                cartCache.clearPendingAutoImport(cartResult.finalOperation.goodsId)
                // run makes the final operation the receiver, so goodsId and source refer to it.
                // Remove reports quantity 0 and 0 stamps, and MultiAdd throws
                // IllegalStateException through error.
                cartResult.finalOperation.run {
                    emitMapped(
                        GoodsOperationResultEffect.Finish(
                            goodsId = goodsId,
                            newQuantity = when (this) {
                                is GoodsOperation.Add -> newQuantity
                                is GoodsOperation.Modify -> newQuantity
                                is GoodsOperation.Remove -> 0
                                is GoodsOperation.MultiAdd -> error("MultiAdd должен быть развернут в per-item Add до попадания в CartListener")
                            },
                            relatedGoods = cartResult.recommendedGoodsList.orEmpty(),
                            goods = cartResult.goods,
                            cart = cartResult.cart,
                            stampsPerItem = when (this) {
                                is GoodsOperation.Add -> appliedStampsPerItem
                                is GoodsOperation.Modify -> appliedStampsPerItem
                                is GoodsOperation.Remove -> 0
                                is GoodsOperation.MultiAdd -> error("MultiAdd должен быть развернут в per-item Add до попадания в CartListener")
                            },
                            cartShowcaseGoods = cartResult.cartShowcaseGoods,
                            cartNotice = cartResult.cartNotice,
                            source = source,
                            previousPromoActive = hadPromocode,
                        )
                    )
                }
            }

            is GoodsOperationResult.SilentRollback -> emitMapped(
                GoodsOperationResultEffect.SilentRollback(failedOperation = cartResult.failedOperation)
            )

            is GoodsOperationResult.Error -> {
                val failedOperation = cartResult.failedOperation
                // The cached entry for the failed goods id decides whether the failure is still
                // worth reporting.
                val cartGoods = cartCache.getGoods().orEmpty().firstOrNull {
                    it.id == failedOperation.goodsId
                }
                when {
                    // If the goods are not in the cache, the failure is reported. Otherwise it is
                    // reported only when the cached count still equals the pre-operation value.
                    // For example, a failed Modify with initialQuantity 3 and a cached count of 5
                    // emits nothing, while a cached count of 3 emits CartSyncFailed. A failed Add
                    // is reported only while the count is 0, and MultiAdd always falls through to
                    // the report.
                    cartGoods == null -> emitMapped(
                        GoodsOperationResultEffect.CartSyncFailed(
                            error = cartResult.error,
                            throwable = cartResult.throwable,
                            failedOperation = failedOperation
                        )
                    )

                    // The cart already differs from the state before the failed operation
                    when (failedOperation) {
                        is GoodsOperation.Add -> cartGoods.inCartCount != 0
                        is GoodsOperation.Modify -> cartGoods.inCartCount != failedOperation.initialQuantity
                        is GoodsOperation.Remove -> cartGoods.inCartCount != failedOperation.initialQuantity
                        is GoodsOperation.MultiAdd -> false
                    } ->
                        emptyFlow()

                    else -> emitMapped(
                        GoodsOperationResultEffect.CartSyncFailed(
                            error = cartResult.error,
                            throwable = cartResult.throwable,
                            failedOperation = failedOperation
                        )
                    )
                }
            }

            is GoodsOperationResult.DirtySuccess -> {
                // Unlike the Success branch, Remove keeps its appliedStampsPerItem here instead of
                // 0, and no cache or stamps update is made.
                val operation = cartResult.operation
                emitMapped(
                    GoodsOperationResultEffect.DirtyFinish(
                        goodsId = operation.goodsId,
                        newQuantity = when (operation) {
                            is GoodsOperation.Add -> operation.newQuantity
                            is GoodsOperation.Modify -> operation.newQuantity
                            is GoodsOperation.Remove -> 0
                            is GoodsOperation.MultiAdd -> error("MultiAdd должен быть развернут в per-item Add через emitDirtySuccess")
                        },
                        stampsPerItem = when (operation) {
                            is GoodsOperation.Add -> operation.appliedStampsPerItem
                            is GoodsOperation.Modify -> operation.appliedStampsPerItem
                            is GoodsOperation.Remove -> operation.appliedStampsPerItem
                            is GoodsOperation.MultiAdd -> error("MultiAdd должен быть развернут в per-item Add через emitDirtySuccess")
                        }
                    )
                )
            }

            is GoodsOperationResult.Skip -> {
                // Skip carries only the goods id of the result.
                emitMapped(GoodsOperationResultEffect.Skip(cartResult.goodsId))
            }

            else -> emptyFlow()
        }

    /**
     * Wraps the adapter's output in a one-element flow, or returns an empty flow when the adapter
     * returns null.
     */
    fun emitMapped(effect: GoodsOperationResultEffect): Flow<Effect> =
        adapter.goodsOperationResultEffect(effect)?.let { flowOf(it) } ?: emptyFlow()

    /**
     * Holds the mapping from generic result effects to the caller's effect type; returning null
     * suppresses an effect.
     */
    class Adapter<Effect : Any, State : Any>(
        val goodsOperationResultEffect: (GoodsOperationResultEffect) -> Effect?
    )
}
