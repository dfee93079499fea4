/*
 * Turns the store's entries for one widget instance into goods-widget effects, and keeps a map of
 * visible items for analytics. observeWidget wraps reader.stream in a flow: null, loading, hidden
 * and error entries become base effects. An entry that carries a RecommendationFeed widget becomes
 * Loaded, and a widget of any other type is logged and emitted as a type-mismatch error.
 * reduceSpecific folds the analytics effects into RecommendationFeedSpecificState, and
 * reduceWidgetEffect leaves the shared state as it is.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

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
import kotlinx.coroutines.flow.flow

class RecommendationFeedLogic(
    private val logger: LentaLogger,
) : GoodsWidgetLogic<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect, RecommendationFeedSpecificState> {

    /**
     * This is the starting state that reduceSpecific receives, built from the state class's own
     * defaults.
     */
    override val initialSpecificState: RecommendationFeedSpecificState = RecommendationFeedSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {
        // The stream is requested once, when observeWidget is called, and not on each collection,
        // so every collector of the returned flow collects this same stream object.
        val stream = reader.stream(id)
        return flow {
            stream.collect { entry ->
                when (entry) {
                    // A null entry means the store has nothing for this id yet, so it shows the
                    // same loading state as an explicit Loading entry.
                    null,
                    is CmsWidgetStoreEntry.Loading -> {
                        this@flow.emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                    }

                    is CmsWidgetStoreEntry.Hidden -> {
                        this@flow.emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                    }

                    is CmsWidgetStoreEntry.Error -> {
                        this@flow.emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                    }

                    is CmsWidgetStoreEntry.Initializing,
                    is CmsWidgetStoreEntry.Content -> {
                        // Both Initializing and Content expose widget, which may still be null;
                        // that case is shown as loading rather than as an error.
                        val rawWidget = entry.widget
                        if (rawWidget == null) {
                            this.emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        } else {
                            // The safe cast gives null for another widget type, so a mismatch
                            // becomes an error effect instead of a ClassCastException.
                            val targetWidget = rawWidget as? CmsConstructorWidget.RecommendationFeed
                            if (targetWidget != null) {
                                this.emit(GoodsWidgetEffect.Loaded(targetWidget))
                            } else {
                                // These are JVM binary names, so the nested type gives a name
                                // ending in CmsConstructorWidget$RecommendationFeed.
                                val expectedClass = CmsConstructorWidget.RecommendationFeed::class.java.name
                                val actualClass = rawWidget::class.java.name
                                val error = CmsWidgetTypeMismatchError(
                                    widgetInstanceId = id,
                                    expectedWidgetType = expectedClass,
                                    actualWidgetType = actualClass
                                )
                                // The message is built from the same id and class names as the
                                // error, so the log and the widget's error state describe the same
                                // mismatch.
                                val message = buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId = id,
                                    expectedWidgetType = expectedClass,
                                    actualWidgetType = actualClass
                                )
                                // Logging does not end the flow, and the outer collect keeps
                                // reading later entries after this one.
                                logger.logWarning("RecommendationFeedLogic", message, null)
                                this@flow.emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun reduceWidgetEffect(
        effect: RecommendationFeedSpecificEffect,
        state: GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>,
    ) {
        // Specific effects of this widget don't change the common widget state.
    }

    override fun reduceSpecific(
        effect: RecommendationFeedSpecificEffect,
        state: RecommendationFeedSpecificState,
    ): RecommendationFeedSpecificState? = when (effect) {
        is RecommendationFeedSpecificEffect.Analytics.AddVisibleItems -> {
            // Map addition keeps existing keys and lets the new items win on duplicates. For
            // example, {a→1} plus a→2 and b→3 gives {a→2, b→3}.
            if (effect.items.isNotEmpty()) {
                val newMap = state.visibleItemsState + effect.items
                RecommendationFeedSpecificState(newMap)
            } else {
                // An empty batch returns the current instance unchanged, so no new state object is
                // allocated.
                state
            }
        }
        RecommendationFeedSpecificEffect.Analytics.ClearVisibleItems -> {
            // This drops every tracked visible item, whatever the map held before.
            RecommendationFeedSpecificState(mapOf())
        }
        // This effect and the Waterfall effects below return the current state, not null, so none
        // of them changes the specific state.
        RecommendationFeedSpecificEffect.Analytics.SendVisibleItems -> {
            state
        }
        is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsShown -> {
            state
        }
        is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsScroll -> {
            state
        }
        is RecommendationFeedSpecificEffect.Analytics.WaterfallGoodsEnd -> {
            state
        }
    }
}
