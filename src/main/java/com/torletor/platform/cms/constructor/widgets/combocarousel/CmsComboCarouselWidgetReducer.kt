/*
 * Folds carousel widget effects into a new state. Base effects go to the shared reduceBase, Shared
 * effects go to ComboItemsReducer, and a data load puts the widget into the Content phase.
 * Pagination effects edit the widget's paginationState through updateWidget, which also rebuilds
 * comboItems from the edited widget. Pagination effects change nothing unless the phase is already
 * Content. Effects handled only as side work return the state untouched.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.contentPhaseOrNull
import com.torletor.platform.cms.constructor.core.base.reduceBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.combo.items.ComboItemsReducer

/**
 * The reducer is a plain function type, and the when over the effect is exhaustive. Adding a new
 * effect subtype forces a branch here.
 */
internal class CmsComboCarouselWidgetReducer :
    (CmsComboCarouselWidgetEffect, CmsComboCarouselWidgetState) -> CmsComboCarouselWidgetState {

    override fun invoke(
        effect: CmsComboCarouselWidgetEffect,
        state: CmsComboCarouselWidgetState
    ): CmsComboCarouselWidgetState {
        val baseState = state.base
        val comboItemsState = state.comboItems

        return when (effect) {
            is CmsComboCarouselWidgetEffect.Base -> {
                state.reduceBase(effect.effect)
            }

            is CmsComboCarouselWidgetEffect.Shared -> {
                // Only comboItems changes here, and the base phase stays as it was.
                val newComboItems = ComboItemsReducer.invoke(
                    effect.effect,
                    comboItemsState
                )
                state.copy(
                    comboItems = newComboItems
                )
            }

            is CmsComboCarouselWidgetEffect.CarouselDataLoaded -> {
                val widget = effect.data
                // A reload keeps the meta of the current Content phase. A first load from any
                // other phase defaults to DataMeta(DataSource.REMOTE).
                val meta = state.base.phase.contentPhaseOrNull()?.meta
                    ?: DataMeta(DataSource.REMOTE)
                // comboItems is derived from the new widget, with the previous combo items state
                // passed in.
                val newComboItems = widget.toComboItemsState(state.comboItems)
                val newPhase = WidgetPhase.Content(
                    data = widget,
                    meta = meta
                )
                state.copy(
                    base = baseState.copy(
                        phase = newPhase
                    ),
                    comboItems = newComboItems
                )
            }

            is CmsComboCarouselWidgetEffect.Pagination.NextPageRequestStarted -> {
                // A retry shows Error(isLoading = true) and a first request shows Loading. Either
                // way the requested flag is set, which marks a request as in flight.
                val newState = state.updateWidget { widget ->
                    val paginationState = widget.paginationState
                    widget.copy(
                        paginationState = paginationState.copy(
                            nextPageLoadingItemType = if (effect.fromRetry) {
                                CmsConstructorWidget.NextPageLoadingItemType.Error(isLoading = true)
                            } else {
                                CmsConstructorWidget.NextPageLoadingItemType.Loading
                            },
                            isNextPageHasAlreadyBeenRequested = true
                        )
                    )
                }
                newState
            }

            is CmsComboCarouselWidgetEffect.Pagination.NextPageLoaded -> {
                val newState = state.updateWidget { widget ->
                    val oldLoadedCombos = widget.loadedCombos
                    val addedLoadedCombos = effect.page.loadedCombos
                    // New combos are appended after the existing ones with no de-duplication. For
                    // example, 10 loaded plus a page of 5 gives 15.
                    val newLoadedCombos = oldLoadedCombos + addedLoadedCombos
                    val page = effect.page
                    // The base pagination state comes from the page, not the widget. Fields not
                    // overwritten below therefore take the page's values.
                    val paginationState = page.paginationState
                    val endReached = effect.endReached
                    // The request flag is cleared so the next page can be asked for.
                    // totalItemsCount keeps the widget's earlier value when the page reports null.
                    val newPaginationState = paginationState.copy(
                        nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(endReached),
                        isNextPageHasAlreadyBeenRequested = false,
                        isEndReached = endReached,
                        totalItemsCount = paginationState.totalItemsCount
                            ?: widget.paginationState.totalItemsCount
                    )
                    widget.copy(
                        loadedCombos = newLoadedCombos,
                        paginationState = newPaginationState
                    )
                }
                newState
            }

            is CmsComboCarouselWidgetEffect.Pagination.NextPageEndReached -> {
                // End of data clears the loading item entirely and sets isEndReached. The request
                // flag is also reset.
                val newState = state.updateWidget { widget ->
                    val paginationState = widget.paginationState
                    widget.copy(
                        paginationState = paginationState.copy(
                            nextPageLoadingItemType = null,
                            isNextPageHasAlreadyBeenRequested = false,
                            isEndReached = true
                        )
                    )
                }
                newState
            }

            is CmsComboCarouselWidgetEffect.Pagination.NextPageRequestFailed -> {
                // Failure shows a non-loading Error item and clears the request flag. This lets a
                // later RetryNextPage start a new request.
                val newState = state.updateWidget { widget ->
                    val paginationState = widget.paginationState
                    widget.copy(
                        paginationState = paginationState.copy(
                            nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Error(isLoading = false),
                            isNextPageHasAlreadyBeenRequested = false
                        )
                    )
                }
                newState
            }

            is CmsComboCarouselWidgetEffect.Pagination.ScrolledToEnd,
            is CmsComboCarouselWidgetEffect.Pagination.RetryNextPage,
            is CmsComboCarouselWidgetEffect.Navigation,
            is CmsComboCarouselWidgetEffect.Analytics.CarouselShown -> {
                // These effects are handled elsewhere as side work, so the state is returned as
                // is.
                state
            }
        }
    }

    private companion object {

        /**
         * Обновляет виджет в состоянии, если он доступен.
         */
        fun CmsComboCarouselWidgetState.updateWidget(
            transform: (CmsConstructorWidget.ComboCarousel) -> CmsConstructorWidget.ComboCarousel
        ): CmsComboCarouselWidgetState {
            val baseState = base
            // Before content is loaded there is no widget to edit. The same state instance is
            // returned, so the effect is dropped.
            val contentState = baseState.phase.contentPhaseOrNull() ?: return this
            val loadedWidget = contentState.data
            val newLoadedWidget = transform(loadedWidget)

            // The existing meta is carried over, and comboItems is rebuilt so it matches the
            // transformed widget.
            return copy(
                base = baseState.copy(
                    phase = WidgetPhase.Content(
                        data = newLoadedWidget,
                        meta = contentState.meta
                    )
                ),
                comboItems = newLoadedWidget.toComboItemsState(comboItems)
            )
        }
    }
}
