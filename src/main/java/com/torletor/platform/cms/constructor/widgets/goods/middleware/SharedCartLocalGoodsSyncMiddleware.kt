/*
 * Narrows the widget effect stream to cart operation results and applies each one to the local
 * goods repository, so the locally held goods follow what the cart reported. invoke selects the
 * results and sync picks the update for each kind of result.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Keeps [LocalGoodsRepository] in sync with the cart operation results that the shared
 * goods widget path emits as [GoodsSharedEffect.CartListener.OperationResult].
 * Errors raised while syncing are logged and do not stop the effect stream.
 */
class SharedCartLocalGoodsSyncMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    val localGoodsRepository: LocalGoodsRepository,
    val logger: LentaLogger,
) : GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    /**
     * A failed sync removes the goods entry, a silent rollback lets the failed operation undo its
     * change, and other result kinds leave the repository untouched.
     */
    private suspend fun sync(effect: GoodsOperationResultEffect) {
        when (effect) {
            is GoodsOperationResultEffect.DirtyFinish -> localGoodsRepository.apply { current ->
                val localGoods = current[effect.goodsId] ?: return@apply current
                // Comparing first returns the same map when nothing changed, e.g. a stored count
                // of 3 and a newQuantity of 3.
                val updatesNeeded = localGoods.goodsCount.count != effect.newQuantity
                if (updatesNeeded) {
                    current + (effect.goodsId to localGoods.copy(
                        goodsCount = localGoods.goodsCount.copy(count = effect.newQuantity)
                    ))
                } else current
            }

            is GoodsOperationResultEffect.Finish -> {
                // Collects goods, then showcase goods, then related goods; null lists are skipped.
                val related = buildList {
                    effect.goods?.let { addAll(it) }
                    effect.cartShowcaseGoods?.let { addAll(it) }
                    addAll(effect.relatedGoods)
                }
                // Removing before the upsert means that if the finished id also appears in the
                // collected lists, it comes back with the fresh data.
                localGoodsRepository.apply { current -> current - effect.goodsId }

                if (related.isNotEmpty()) {
                    localGoodsRepository.upsertAll(related)
                }
            }

            is GoodsOperationResultEffect.CartSyncFailed -> localGoodsRepository.apply { current -> current - effect.failedOperation.goodsId }
            is GoodsOperationResultEffect.SilentRollback -> localGoodsRepository.apply { current -> effect.failedOperation.undo(current) }
            else -> {}
        }
    }

    /**
     * flatMapMerge collects inner flows concurrently, so repository updates from different results
     * may not run in emission order.
     */
    override fun invoke(
        effects: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>,
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> = effects
        .mapNotNull { (it as? GoodsWidgetEffect.Shared)?.effect as? GoodsSharedEffect.CartListener.OperationResult }
        .flatMapMerge {
            // The inner flow emits nothing, so the returned flow yields no effects and is
            // collected only for its side effects.
            flow<GoodsWidgetEffect<W, SpecificEffect>> {
                try {
                    sync(it.result)
                } catch (ex: Throwable) {
                    // Logging instead of rethrowing keeps one failed sync from ending the merged
                    // flow.
                    logger.logError(ex)
                }
            }
        }
}
