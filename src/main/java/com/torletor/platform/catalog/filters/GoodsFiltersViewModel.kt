package com.torletor.platform.catalog.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListModel
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpening
import com.torletor.platform.catalog.filters.middleware.GoodsFiltersPlatformMiddleware
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState
import com.torletor.platform.catalog.filters.viewstate.toViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Android-обёртка над сдк-моделью [FilterListModel].
 *
 * Переводит публичное состояние сдк-модели в [GoodsFiltersViewState].
 *
 * Хранит также [opening] — открытое окружение [CatalogFiltersOpening], из которого создаётся
 * [FilterListModel]. Освобождается в [onCleared].
 */
class GoodsFiltersViewModel(
    private val opening: CatalogFiltersOpening,
    config: FilterListConfig,
    pageMiddleware: GoodsFiltersPlatformMiddleware,
) : ViewModel() {

    /**
     * Built once per ViewModel from the opening's feature, with the page middleware as its only
     * middleware.
     */
    val model: ScreenModel<FilterListState, FilterListEffect, FilterListPublicState> =
        opening.feature.createList(config, setOf(pageMiddleware))

    /**
     * The initial value is read synchronously, so viewState holds the current state before any
     * collector. Lazily starts mapping on the first subscriber and keeps it until viewModelScope
     * is cancelled.
     */
    val viewState: StateFlow<GoodsFiltersViewState> =
        model.publicStateFlow
            .map { publicState -> publicState.toViewState() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = model.publicStateFlow.value.toViewState(),
            )

    init {
        // Started in init, so the model runs even if viewState is never collected.
        model.start()
    }

    override fun onCleared() {
        // The model is cancelled before the opening it was created from is released.
        model.cancel()
        // Окружение освобождается только один раз.
        if (!opening.released) {
            // The flag is set before onRelease, so the opening counts as released even if
            // onRelease throws.
            opening.released = true
            opening.onRelease(opening.id)
        }
        super.onCleared()
    }
}
