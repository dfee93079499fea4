/*
 * Adapts the shared goods-widget logic to the featured-products widget. It turns each store entry
 * for one widget id into a goods-widget effect, and folds analytics effects into a specific state
 * that tracks visible items. observeWidget emits one effect for each entry the reader streams, so
 * the widget follows the store's current entry. reduceSpecific returns the same state object when
 * nothing changes. reduceWidgetEffect does nothing for any effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * The logger is used only to warn when the store holds a widget of a different type than this
 * logic expects.
 */
class FeaturedGoodsLogic(
    private val logger: LentaLogger
) : GoodsWidgetLogic<
    CmsConstructorWidget.FeaturedProducts,
    FeaturedGoodsSpecificEffect,
    FeaturedGoodsSpecificState
> {

    override val initialSpecificState: FeaturedGoodsSpecificState = FeaturedGoodsSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>> {
        // Each upstream entry produces exactly one emit, so the effect stream matches the reader's
        // stream one to one and in order.
        return reader.stream(id).transform<CmsWidgetStoreEntry?, GoodsWidgetEffect<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificEffect>> {
            emit(
                when (it) {
                    // A missing entry is shown as loading rather than as an error.
                    null, is CmsWidgetStoreEntry.Loading -> {
                        GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                    }

                    is CmsWidgetStoreEntry.Hidden -> {
                        GoodsWidgetEffect.Base(
                            BaseCmsWidgetEffect.SetHidden()
                        )
                    }

                    is CmsWidgetStoreEntry.Error -> {
                        GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(it.error))
                    }

                    is CmsWidgetStoreEntry.Initializing,
                    is CmsWidgetStoreEntry.Content,
                    -> {
                        // Initializing and Content share this branch, and either may carry no
                        // widget yet, which is also shown as loading.
                        val widget = it.widget
                        if (widget == null) {
                            GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                        } else {
                            (widget as? CmsConstructorWidget.FeaturedProducts)?.let {
                                GoodsWidgetEffect.Loaded(it)
                            } ?: run {
                                // A widget of another type is not dropped: the mismatch is logged
                                // as a warning with the same id and class names as the error, and
                                // the widget moves into an error state.
                                val expectedClass =
                                    CmsConstructorWidget.FeaturedProducts::class.java.name
                                val actualClass = widget::class.java.name
                                val typeMismatchError = CmsWidgetTypeMismatchError(
                                    id,
                                    expectedClass,
                                    actualClass
                                )
                                logger.logWarning(
                                    "FeaturedGoodsLogic",
                                    buildWidgetTypeMismatchWarningMessage(
                                        id,
                                        expectedClass,
                                        actualClass
                                    ),
                                    null
                                )
                                GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(typeMismatchError))
                            }
                        }
                    }
                }
            )
        }
    }

    override fun reduceSpecific(
        specificEffect: FeaturedGoodsSpecificEffect,
        specificState: FeaturedGoodsSpecificState
    ): FeaturedGoodsSpecificState {
        // The three send-style analytics events return the same state instance, so reducing them
        // changes nothing.
        return when (specificEffect) {
            FeaturedGoodsSpecificEffect.Analytics.SendVisibleItems,
            FeaturedGoodsSpecificEffect.Analytics.CarouselShown,
            FeaturedGoodsSpecificEffect.Analytics.CarouselPressed,
            -> specificState

            FeaturedGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
                // Clearing builds a fresh state from an empty map instead of copying, so any other
                // constructor parameters take their defaults.
                FeaturedGoodsSpecificState(emptyMap())
            }

            is FeaturedGoodsSpecificEffect.Analytics.AddVisibleItems -> {
                // An empty batch returns the existing state object, so no new state is produced.
                if (specificEffect.items.isEmpty()) {
                    specificState
                } else {
                    // Pairs are merged key by key and later pairs win, so {a=true} plus
                    // [(a,false),(b,true)] gives {a=false,b=true}.
                    specificState.copy(
                        visibleItemsState = specificState.visibleItemsState + specificEffect.items
                    )
                }
            }
        }
    }

    // Returns Unit for every effect, so featured-products effects have no action outside the
    // reducer.
    override fun reduceWidgetEffect(
        specificEffect: FeaturedGoodsSpecificEffect,
        state: GoodsWidgetState<CmsConstructorWidget.FeaturedProducts, FeaturedGoodsSpecificState>
    ) = Unit
}
