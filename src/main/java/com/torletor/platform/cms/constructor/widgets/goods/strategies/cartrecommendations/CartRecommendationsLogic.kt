/*
 * Turns the store entries for one cart-recommendations widget instance into goods widget effects,
 * and reduces the effects this widget handles itself. observeWidget maps each entry from
 * reader.stream(id) to exactly one effect: loading, loaded, hidden or error. A widget of another
 * type is logged as a warning and reported as an error. reduceBaseEffect handles only SetError,
 * and reduceSpecific keeps the visible good ids for analytics, grouped by view source.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.core.middleware.buildWidgetTypeMismatchWarningMessage
import com.torletor.platform.cms.constructor.core.models.errors.CmsWidgetTypeMismatchError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.ids.cmsRelationIdOrNull
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.logic.GoodsWidgetLogic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

class CartRecommendationsLogic(
    private val logger: LentaLogger
) : GoodsWidgetLogic<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect, CartRecommendationsSpecificState> {
    override val initialSpecificState: CartRecommendationsSpecificState = CartRecommendationsSpecificState()

    override fun observeWidget(
        reader: CmsConstructorWidgetsReader,
        id: CmsWidgetInstanceId
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>> {
        // transform is used so each branch can emit one effect and return early with
        // return@transform; every path through the when emits exactly once.
        return reader.stream(id).transform { entry ->
            when (entry) {
                is CmsWidgetStoreEntry.Initializing,
                is CmsWidgetStoreEntry.Content -> {
                    // Initializing and Content are handled the same way: only the widget they
                    // carry decides the effect.
                    val typedWidget = entry.widget

                    // A missing widget is not treated as an error; it is reported as still
                    // loading.
                    if (typedWidget == null) {
                        emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
                        return@transform
                    }

                    // This is a safe cast, so a widget of a different subtype gives null here
                    // instead of throwing, and control falls through to the mismatch error below.
                    val specificWidget = typedWidget as? CmsConstructorWidget.CartRecommendationsList
                    if (specificWidget != null) {
                        emit(GoodsWidgetEffect.Loaded(specificWidget))
                        return@transform
                    }

                    // The error records the expected and the actual class names so the mismatch
                    // can be traced to this instance id.
                    val error = CmsWidgetTypeMismatchError(
                        id,
                        CmsConstructorWidget.CartRecommendationsList::class.java.name,
                        typedWidget::class.java.name,
                    )

                    // The same names go into the warning, which is logged with a null throwable.
                    logger.logWarning(
                        TAG, buildWidgetTypeMismatchWarningMessage(
                            id,
                            CmsConstructorWidget.CartRecommendationsList::class.java.name,
                            typedWidget::class.java.name,
                        ),
                        null
                    )

                    emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetError(error)))
                }

                is CmsWidgetStoreEntry.Hidden -> emit(
                    GoodsWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetHidden()
                    )
                )

                is CmsWidgetStoreEntry.Error -> emit(
                    GoodsWidgetEffect.Base(
                        BaseCmsWidgetEffect.SetError(
                            error = entry.error
                        )
                    )
                )

                // A null entry, meaning the stream has nothing for this id yet, is treated the
                // same as Loading.
                null,
                is CmsWidgetStoreEntry.Loading -> emit(GoodsWidgetEffect.Base(BaseCmsWidgetEffect.SetLoading))
            }
        }
    }

    override fun reduceBaseEffect(
        effect: BaseCmsWidgetEffect,
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>
    ): GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>? {
        val base = state.base

        // Every other base effect gets null from this method; only SetError is rewritten here.
        if (effect is BaseCmsWidgetEffect.SetError) {
            val currentWidget = base.phase.getContentOrNull()

            // Existing content is kept but its goods are cleared, and the pagination marker
            // becomes Error(isLoading = false), so the list shows an error item instead of its
            // goods.
            val newWidget = if (currentWidget != null) {
                currentWidget.copy(
                    paginationState = currentWidget.paginationState.copy(
                        nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Error(isLoading = false),
                    ),
                    goods = emptyList(),
                )
            } else {
                // With no content yet, a placeholder list is built. Its id falls back to 0 when
                // the instance id yields no relation id, and its widget name is empty.
                CmsConstructorWidget.CartRecommendationsList(
                    relationId = base.widgetInstanceId.cmsRelationIdOrNull() ?: 0,
                    widgetName = "",
                    goods = emptyList(),
                    recommendationId = null,
                    paginationState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Error(isLoading = false)
                    )
                )
            }

            // The phase stays Content even on error: it holds the rebuilt widget with a REMOTE
            // source, and the error is stored next to it.
            return state.copy(
                base = base.copy(
                    phase = WidgetPhase.Content(
                        data = newWidget,
                        meta = DataMeta(source = DataSource.REMOTE),
                    ),
                    error = effect.error
                )
            )
        }

        return null
    }

    override fun reduceSpecific(
        effect: CartRecommendationsSpecificEffect,
        state: CartRecommendationsSpecificState
    ): CartRecommendationsSpecificState? {
        // visibleItems maps each view source to the items already seen under it.
        val visibleItemsBySource = state.visibleItems

        return when (effect) {
            is CartRecommendationsSpecificEffect.Analytics.AddVisibleItems -> {
                // An empty batch returns the same state object unchanged.
                if (effect.items.isEmpty()) {
                    return state
                }

                // The cart flag picks the source the whole batch is counted under.
                val viewSource = when (effect.isCartEmpty) {
                    true -> CartRecommendationsViewSource.EMPTY_CART
                    false -> CartRecommendationsViewSource.CART
                }

                // Ids are gathered across all sources, so a good already seen under CART is not
                // added again under EMPTY_CART. For example, with CART holding a and b, a batch of
                // a and c with an empty cart adds only c under EMPTY_CART.
                val visibleGoodIds = visibleItemsBySource.values
                    .flatMapTo(LinkedHashSet()) { it.keys }

                val newItems = effect.items.filterTo(mutableListOf()) { (goodId, _) ->
                    goodId !in visibleGoodIds
                }

                // If every item was already seen, the state is returned unchanged.
                if (newItems.isEmpty()) {
                    return state
                }

                val existingItems = visibleItemsBySource[viewSource].orEmpty()
                // The first batch builds a one-entry map. Later batches copy the map and replace
                // this source's entry with its old items plus the new ones.
                val updatedItemsBySource = if (visibleItemsBySource.isEmpty()) {
                    mapOf(viewSource to (existingItems + newItems))
                } else {
                    visibleItemsBySource.toMutableMap().apply {
                        put(viewSource, existingItems + newItems)
                    }
                }

                state.copy(visibleItems = updatedItemsBySource)
            }

            // Clearing drops all sources, so goods seen earlier can be counted again afterwards.
            CartRecommendationsSpecificEffect.Analytics.ClearVisibleItems -> {
                state.copy(visibleItems = emptyMap())
            }

            // These analytics effects carry no state change and return the current state as it is.
            CartRecommendationsSpecificEffect.Analytics.SendVisibleItems,
            is CartRecommendationsSpecificEffect.Analytics.Shown,
            is CartRecommendationsSpecificEffect.Analytics.LoadError -> state
        }
    }

    /**
     * This method does nothing with widget-specific effects.
     */
    override fun reduceWidgetEffect(
        effect: CartRecommendationsSpecificEffect,
        state: GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>
    ) {
        // Do nothing
    }

    companion object {
        /**
         * Tag used for the type-mismatch warning in observeWidget.
         */
        private const val TAG = "CartRecommendationsLogic"
    }
}
