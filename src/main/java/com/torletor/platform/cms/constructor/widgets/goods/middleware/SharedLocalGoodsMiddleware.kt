/*
 * Keeps a local goods store in step with a goods widget and reports its contents back as shared
 * effects. Three streams are merged into one output. The first turns every value from the
 * repository's observe flow into a LocalGoodsSync.Updated effect. The second handles Loaded
 * effects: it writes their goods to the store, then emits the store's current contents. The third
 * does the same for NextPageLoaded pages.
 */
package com.torletor.platform.cms.constructor.widgets.goods.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.LocalGoodsRepository
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

class SharedLocalGoodsMiddleware<W : CmsConstructorWidget.GoodsWidget, SpecificEffect, SpecificState>(
    private val localGoodsRepository: LocalGoodsRepository,
    private val logger: LentaLogger
) : GoodsSharedMiddleware<W, SpecificEffect, SpecificState> {

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<W, SpecificEffect>>,
        states: Flow<GoodsWidgetState<W, SpecificState>>
    ): Flow<GoodsWidgetEffect<W, SpecificEffect>> {
        val localGoods = localGoodsRepository.observe()

        return merge(
            localGoods.map {
                GoodsWidgetEffect.Shared(
                    GoodsSharedEffect.LocalGoodsSync.Updated(it)
                )
            },
            effects
                .mapNotNull { (it as? GoodsWidgetEffect.Loaded<W>)?.data }
                .flatMapMerge {
                    flow<GoodsWidgetEffect<W, SpecificEffect>> {
                        try {
                            // Each item's goods field is unwrapped, and the whole list is upserted
                            // in one call.
                            localGoodsRepository.upsertAll(it.goods.map { it.goods })
                            // The effect carries current(), read after the upsert, so it holds the
                            // store's full contents and not only the items just loaded.
                            emit(
                                GoodsWidgetEffect.Shared(
                                    GoodsSharedEffect.LocalGoodsSync.Updated(
                                        localGoodsRepository.current()
                                    )
                                )
                            )
                        } catch (t: Throwable) {
                            // A failure is logged and ends only this inner flow without emitting;
                            // the merged stream keeps running.
                            logger.logError(t)
                        }
                    }
                },
            effects
                .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination.NextPageLoaded }
                .flatMapMerge {
                    flow<GoodsWidgetEffect<W, SpecificEffect>> {
                        try {
                            // Goods from the next page are unwrapped the same way, so pagination
                            // results enter the same store.
                            localGoodsRepository.upsertAll(it.page.goods.map { it.goods })
                            emit(
                                GoodsWidgetEffect.Shared(
                                    GoodsSharedEffect.LocalGoodsSync.Updated(
                                        localGoodsRepository.current()
                                    )
                                )
                            )
                        } catch (t: Throwable) {
                            logger.logError(t)
                        }
                    }
                }
        )
    }
}
