/*
 * Turns the store stream for one widget instance into goods-widget effects, and keeps the
 * analytics state for the purchased-products widget. observeWidget collects the reader's stream
 * for the id. For each entry it emits a base loading, hidden or error effect, or a Loaded effect
 * once the entry holds a PurchasedProducts widget. reduceSpecific folds the Analytics effects into
 * a new PurchasedGoodsSpecificState, starting from initialSpecificState, while reduceWidgetEffect
 * leaves the widget state alone.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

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

/**
 * Binds the generic goods logic to the PurchasedProducts widget type and to its own effect and
 * state types; the logger is used only for the type-mismatch warning.
 */
class PurchasedGoodsLogic(
    private val logger: LentaLogger
) : GoodsWidgetLogic<
        CmsConstructorWidget.PurchasedProducts,
        PurchasedGoodsSpecificEffect,
        PurchasedGoodsSpecificState
        > {

    // Built with default arguments; ClearVisibleItems instead builds a fresh state with an
    // explicitly empty map.
    override val initialSpecificState: PurchasedGoodsSpecificState =
        PurchasedGoodsSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificEffect>> = flow {
        // Every collected entry leads to exactly one emitted effect; the flow is cold, so each
        // collector subscribes to the store stream anew.
        reader.stream(id).collect { entry ->
            when (entry) {
                // A missing entry is shown as loading, the same as an explicit Loading entry.
                null -> emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                is CmsWidgetStoreEntry.Loading -> {
                    emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                }

                is CmsWidgetStoreEntry.Hidden -> {
                    emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetHidden()))
                }

                is CmsWidgetStoreEntry.Error -> {
                    emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(entry.error)))
                }

                is CmsWidgetStoreEntry.Initializing,
                is CmsWidgetStoreEntry.Content -> {
                    // Initializing and Content are handled alike: only the presence and type of
                    // the widget decide the effect.
                    val widget = entry.widget

                    when {
                        // The entry exists but holds no widget yet, so loading is kept instead of
                        // reporting an error.
                        widget == null -> {
                            emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        }

                        widget is CmsConstructorWidget.PurchasedProducts -> {
                            emit(GoodsWidgetEffect.Loaded(widget))
                        }

                        else -> {
                            // These are Java class names, so a nested class appears with a $
                            // between outer and inner names.
                            val expectedClassName = CmsConstructorWidget.PurchasedProducts::class.java.name
                            val actualClassName = widget::class.java.name
                            val error = CmsWidgetTypeMismatchError(
                                id,
                                expectedClassName,
                                actualClassName
                            )
                            // The mismatch is logged without a throwable and also surfaced as an
                            // error effect, so the widget does not stay in loading.
                            logger.logWarning(
                                "PurchasedGoodsLogic",
                                buildWidgetTypeMismatchWarningMessage(id, expectedClassName, actualClassName),
                                null
                            )
                            emit(
                                GoodsWidgetEffect.Base(
                                    BaseCmsWidgetEffect.SetError(error)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun reduceSpecific(
        effect: PurchasedGoodsSpecificEffect,
        state: PurchasedGoodsSpecificState
    ): PurchasedGoodsSpecificState {
        return when (effect) {
            is PurchasedGoodsSpecificEffect.Analytics.AddVisibleItems -> {
                // An empty batch returns the same state instance unchanged.
                if (effect.items.isNotEmpty()) {
                    // Adding a list of pairs to a map yields a new map in which a repeated key
                    // keeps its last Boolean, e.g. {a=false} + [(a,true),(b,false)] gives {a=true,
                    // b=false}.
                    PurchasedGoodsSpecificState(
                        state.visibleItemsState + effect.items
                    )
                } else {
                    state
                }
            }

            PurchasedGoodsSpecificEffect.Analytics.ClearVisibleItems -> {
                // Drops every collected visible item at once.
                PurchasedGoodsSpecificState(emptyMap())
            }

            // Sending, carousel-shown and carousel-pressed effects leave the specific state as it
            // is.
            PurchasedGoodsSpecificEffect.Analytics.SendVisibleItems ->
                state

            PurchasedGoodsSpecificEffect.Analytics.CarouselShown ->
                state

            PurchasedGoodsSpecificEffect.Analytics.CarouselPressed ->
                state
        }
    }

    // Receives the whole goods widget state, but nothing here reads or changes it.
    override fun reduceWidgetEffect(
        effect: PurchasedGoodsSpecificEffect,
        specificState: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>
    ) {
        // Specific effects of this widget do not change the widget state.
    }
}
