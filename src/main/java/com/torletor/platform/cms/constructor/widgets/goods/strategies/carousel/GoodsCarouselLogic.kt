/*
 * Turns the widget store stream for one widget instance into goods widget effects, and folds
 * carousel analytics effects into the carousel's own state. observeWidget maps each store entry to
 * a base effect (loading, hidden or error) or to a Loaded effect that carries the goods widget. A
 * widget of any other type becomes a logged type-mismatch error. reduceSpecific changes only the
 * visible-items map, merging into it or clearing it; the other analytics effects return the state
 * as it is.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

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
import kotlinx.coroutines.flow.map

class GoodsCarouselLogic(private val logger: LentaLogger) : GoodsWidgetLogic<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect, GoodsCarouselSpecificState> {
    /**
     * The specific state starts from the default constructor values.
     */
    override val initialSpecificState = GoodsCarouselSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId
    ): Flow<GoodsWidgetEffect<out CmsConstructorWidget.Goods, out GoodsCarouselSpecificEffect>> {
        // Each emission is converted on its own, and a null emission is treated like Loading, so a
        // missing entry shows as loading instead of failing.
        return reader.stream(id).map { widgetStoreEntry ->
            when (widgetStoreEntry) {
                is CmsWidgetStoreEntry.Loading, null -> GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                is CmsWidgetStoreEntry.Hidden -> GoodsWidgetEffect.Base(
                    BaseCmsWidgetEffect.SetHidden()
                )
                is CmsWidgetStoreEntry.Error -> GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(widgetStoreEntry.error))
                is CmsWidgetStoreEntry.Content, is CmsWidgetStoreEntry.Initializing -> {
                    // Content and Initializing can both carry a widget, and while it is still null
                    // the widget stays in loading.
                    when (val widget = widgetStoreEntry.widget) {
                        null -> GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading)
                        is CmsConstructorWidget.Goods -> GoodsWidgetEffect.Loaded(widget)
                        else -> {
                            // The names come through Java reflection, so the error and the warning
                            // report fully qualified class names.
                            val expectedTypeName = CmsConstructorWidget.Goods::class.java.name
                            val actualTypeName = widget::class.java.name
                            val error = CmsWidgetTypeMismatchError(
                                widgetInstanceId = id,
                                expectedWidgetType = expectedTypeName,
                                actualWidgetType = actualTypeName
                            )
                            // The same id and type names feed both the error and the warning text,
                            // which is logged without a throwable.
                            logger.logWarning(
                                "GoodsCarouselLogic",
                                buildWidgetTypeMismatchWarningMessage(
                                    widgetInstanceId = id,
                                    expectedWidgetType = expectedTypeName,
                                    actualWidgetType = actualTypeName
                                ),
                                null
                            )
                            // A wrong widget type becomes an error state rather than an exception,
                            // so the flow keeps emitting for later entries.
                            GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error))
                        }
                    }
                }
            }
        }
    }

    override fun reduceSpecific(
        specificEffect: GoodsCarouselSpecificEffect,
        specificState: GoodsCarouselSpecificState
    ): GoodsCarouselSpecificState {
        return when (specificEffect) {
            // SendVisibleItems, CarouselShown and CarouselPressed return the state unchanged.
            GoodsCarouselSpecificEffect.Analytics.SendVisibleItems -> specificState
            is GoodsCarouselSpecificEffect.Analytics.AddVisibleItems -> {
                // An empty batch returns the same state instance and skips the copy.
                if (specificEffect.items.isNotEmpty()) {
                    // Adding pairs to a map lets later entries replace earlier values for the same
                    // key, so {"a"=false} plus [("a", true), ("b", false)] gives {"a"=true,
                    // "b"=false}.
                    val pairs = specificState.visibleItemsState + specificEffect.items
                    specificState.copy(visibleItemsState = pairs)
                } else {
                    specificState
                }
            }
            GoodsCarouselSpecificEffect.Analytics.ClearVisibleItems -> specificState.copy(visibleItemsState = emptyMap())
            GoodsCarouselSpecificEffect.Analytics.CarouselShown -> specificState
            GoodsCarouselSpecificEffect.Analytics.CarouselPressed -> specificState
        }
    }

    /**
     * No specific effect changes the widget-level state here, because the method just returns
     * Unit.
     */
    override fun reduceWidgetEffect(
        specificEffect: GoodsCarouselSpecificEffect,
        state: GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>
    ) = Unit
}
