/*
 * Turns the store stream for one widget instance into goods widget effects, and reduces the
 * selection-specific state that tracks visible items for analytics. observeWidget maps each store
 * entry to a loading, hidden or error effect, or to a Loaded effect carrying the typed widget.
 * reduceSpecific changes that state only for the two visible-items effects. reduceWidgetEffect
 * leaves the shared goods state untouched for every specific effect.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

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

import kotlinx.coroutines.flow.transform

class SelectionGoodsLogic(
    private val logger: LentaLogger,
) : GoodsWidgetLogic<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect, SelectionGoodsSpecificState> {

    // Wraps a base widget effect into a goods widget effect
    private val onBase: (BaseCmsWidgetEffect) -> GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect> =
        { effect -> GoodsWidgetEffect.Base(effect) }

    override val initialSpecificState = SelectionGoodsSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId,
    ) = reader.stream(id).transform { entry ->
        when (entry) {
            // A missing entry counts as loading too, so an unknown id shows a loading state rather
            // than an error.
            null, is CmsWidgetStoreEntry.Loading -> {
                emit(onBase(BaseCmsWidgetEffect.SetLoading))
            }
            is CmsWidgetStoreEntry.Hidden -> {
                emit(onBase(BaseCmsWidgetEffect.SetHidden()))
            }
            is CmsWidgetStoreEntry.Error -> {
                emit(onBase(BaseCmsWidgetEffect.SetError(entry.error)))
            }
            is CmsWidgetStoreEntry.Initializing,
            is CmsWidgetStoreEntry.Content,
            -> {
                // Initializing and Content are handled alike, so the widget is emitted as soon as
                // it is present, even before content finishes.
                val widget = entry.widget
                if (widget == null) {
                    // An entry that has no widget yet still reads as loading.
                    emit(onBase(BaseCmsWidgetEffect.SetLoading))
                } else {
                    // A safe cast is used so that a widget of another type becomes an error effect
                    // instead of a ClassCastException inside the flow.
                    val goods = widget as? CmsConstructorWidget.SelectionGoods
                    if (goods != null) {
                        emit(GoodsWidgetEffect.Loaded(goods))
                    } else {
                        // Fully qualified JVM class names fill both the error and the log message,
                        // so the two report identical types.
                        val expectedWidgetType = CmsConstructorWidget.SelectionGoods::class.java.name
                        val actualWidgetType = widget.javaClass.name
                        val mismatch = CmsWidgetTypeMismatchError(
                            widgetInstanceId = id,
                            expectedWidgetType = expectedWidgetType,
                            actualWidgetType = actualWidgetType,
                        )
                        // The mismatch is logged with no throwable before the error effect is
                        // emitted.
                        logger.logWarning(
                            "SelectionGoodsLogic",
                            buildWidgetTypeMismatchWarningMessage(
                                widgetInstanceId = id,
                                expectedWidgetType = expectedWidgetType,
                                actualWidgetType = actualWidgetType,
                            ),
                            null,
                        )
                        emit(onBase(BaseCmsWidgetEffect.SetError(mismatch)))
                    }
                }
            }
        }
    }

    override fun reduceSpecific(
        effect: SelectionGoodsSpecificEffect,
        state: SelectionGoodsSpecificState,
    ): SelectionGoodsSpecificState {
        return when (effect) {
            is SelectionGoodsSpecificEffect.Analytics.AddVisibleItems -> {
                // Returning the same instance for an empty batch avoids building an identical new
                // state.
                if (effect.items.isEmpty()) return state
                // Map plus lets the right operand win on duplicate keys, so existing entries are
                // kept. For example, existing {a=1} plus new items [(a,2),(b,3)] gives {a=1,b=3}.
                SelectionGoodsSpecificState(visibleItemsState = effect.items.toMap() + state.visibleItemsState)
            }

            SelectionGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
                // Clearing replaces the whole state, which only holds visible items.
                SelectionGoodsSpecificState(visibleItemsState = emptyMap())
            }

            SelectionGoodsSpecificEffect.Analytics.SendVisibleItems,
            is SelectionGoodsSpecificEffect.Analytics.FakeDoorItemShown,
            is SelectionGoodsSpecificEffect.Listing.SelectChip,
            SelectionGoodsSpecificEffect.Listing.ClearFilters,
            is SelectionGoodsSpecificEffect.OpenSimilarGoods,
            -> {
                // These effects are returned unchanged here.
                state
            }
        }
    }

    override fun reduceWidgetEffect(
        effect: SelectionGoodsSpecificEffect,
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
    ) {
        // Specific effects do not change the shared widget state
    }

}
