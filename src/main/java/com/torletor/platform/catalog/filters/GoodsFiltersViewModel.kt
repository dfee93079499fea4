/*
 * Wraps an SDK filter list screen model for an Android screen. It builds the model from the
 * opening's feature and starts it. It exposes the model's public state as a view state flow and
 * forwards UI intents as SDK effects. Initializers run in declaration order, so the model exists
 * before the view state reads it, and start comes after both. Clearing cancels the model and then
 * releases the opening.
 */
package com.torletor.platform.catalog.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.filters.list.mvi.FilterListConfig
import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListModel
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.catalog.filters.list.publicstate.FilterListPublicState
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpening
import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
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
    pageMiddleware: Middleware<FilterListEffect, FilterListState>,
) : ViewModel() {

    val model: ScreenModel<FilterListState, FilterListEffect, FilterListPublicState> =
        opening.feature.createList(config, setOf(pageMiddleware))

    /**
     * Mapping begins with the first collector and then lasts until viewModelScope ends. The
     * initial value is mapped synchronously from the model's current public state, read before
     * start is called, so viewState.value is usable at once.
     */
    val viewState: StateFlow<GoodsFiltersViewState> =
        model.publicStateFlow
            .map { publicState -> toViewState(publicState) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = toViewState(model.publicStateFlow.value),
            )

    init {
        model.start()
    }

    /**
     * Переводит интенты UI в эффекты сдк-модели.
     */
    fun accept(intent: GoodsFiltersIntent) {
        // Because this when is used as an expression, it must cover every intent kind, so a new
        // intent type fails to compile until it is given an effect here.
        val effect = when (intent) {
            GoodsFiltersIntent.Reset -> FilterListEffect.Reset
            GoodsFiltersIntent.Apply -> FilterListEffect.Apply
            // Back closes the list through the SDK Close effect rather than through a separate
            // navigation call.
            GoodsFiltersIntent.Back -> FilterListEffect.Close
            is GoodsFiltersIntent.ChipClicked -> FilterListEffect.ValueToggled(intent.key, intent.valueId)
            is GoodsFiltersIntent.RangeFromConfirmed -> FilterListEffect.RangeFromConfirmed(intent.key, intent.raw)
            is GoodsFiltersIntent.RangeToConfirmed -> FilterListEffect.RangeToConfirmed(intent.key, intent.raw)
            is GoodsFiltersIntent.AllValuesClicked -> FilterListEffect.AllValuesRequested(intent.key)
            is GoodsFiltersIntent.SwitchClicked -> FilterListEffect.CheckboxToggled(intent.key)
        }
        model.effect(effect)
    }

    override fun onCleared() {
        model.cancel()
        // Окружение освобождается только один раз.
        if (!opening.released) {
            // The flag is set before the callback runs, so a second onCleared, or one reached
            // while the callback is still running, skips the release.
            opening.released = true
            opening.onRelease(opening.id)
        }
        super.onCleared()
    }
}
