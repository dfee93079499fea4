/*
 * Runs the one-click range filter screen on top of a range model that CatalogFiltersFeature
 * creates from the given config and platform middleware. The model is started in init. Its public
 * state is mapped into the screen's view state, and intents from the UI reach it as effects
 * through accept. When the view model is cleared, it closes the feature.
 */
package com.torletor.platform.catalog.rangefilteroneclick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterConfig
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterModel
import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterState
import com.torletor.kmp.catalog.filters.range.publicstate.RangeFilterPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent
import com.torletor.platform.catalog.rangefilteroneclick.middleware.RangeFilterOneClickPlatformMiddleware
import com.torletor.platform.catalog.rangefilteroneclick.viewstate.RangeFilterOneClickViewState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel экрана фильтра диапазона в один клик.
 *
 * Закрывает CatalogFiltersFeature при очистке.
 */
public class RangeFilterOneClickViewModel(
    private val feature: CatalogFiltersFeature,
    config: RangeFilterConfig,
    middleware: RangeFilterOneClickPlatformMiddleware,
) : ViewModel() {

    /**
     * Property initialisers run in declaration order, so model exists before viewState reads it
     * and before init starts it.
     */
    public val model: ScreenModel<RangeFilterState, RangeFilterEffect, RangeFilterPublicState> = feature.createRange(
        config = config,
        middlewares = setOf(middleware),
    )

    /**
     * Состояние UI экрана.
     * Преобразуем RangeFilterPublicState в RangeFilterOneClickViewState.
     */
    public val viewState: StateFlow<RangeFilterOneClickViewState> =
        (model as RangeFilterModel).publicStateFlow
            .map { publicState ->
                RangeFilterOneClickViewState(
                    fromRevision = publicState.fromRevision,
                    toRevision = publicState.toRevision,
                    filterName = publicState.filterName,
                    fromValue = publicState.fromText,
                    toValue = publicState.toText,
                    canReset = publicState.canReset
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = (model as RangeFilterModel).publicStateFlow.value.let { publicState ->
                    RangeFilterOneClickViewState(
                        fromRevision = publicState.fromRevision,
                        toRevision = publicState.toRevision,
                        filterName = publicState.filterName,
                        fromValue = publicState.fromText,
                        toValue = publicState.toText,
                        canReset = publicState.canReset
                    )
                }
            )

    /**
     * Runs after viewState is built. With Lazily sharing, mapping starts only at the first
     * collector, and the initial value comes from the public state as it is at that moment.
     */
    init {
        (model as RangeFilterModel).start()
    }

    /**
     * Обработка intent'ов.
     * Конвертируем RangeFilterOneClickIntent в RangeFilterEffect.
     */
    internal fun accept(intent: RangeFilterOneClickIntent) {
        // Because this when is used as an expression, it must be exhaustive, so a new intent type
        // will not compile until it gets a branch here; the confirmed intents pass their raw value
        // through unchanged.
        val effect = when (intent) {
            is RangeFilterOneClickIntent.FromConfirmed -> RangeFilterEffect.FromConfirmed(intent.raw)
            is RangeFilterOneClickIntent.ToConfirmed -> RangeFilterEffect.ToConfirmed(intent.raw)
            RangeFilterOneClickIntent.Reset -> RangeFilterEffect.Reset
            RangeFilterOneClickIntent.Done -> RangeFilterEffect.Done
            RangeFilterOneClickIntent.Close -> RangeFilterEffect.Close
        }
        // Every intent, including Close, goes to the model; nothing is handled locally.
        model.effect(effect)
    }

    override fun onCleared() {
        // Releases the feature that created model before the base cleanup; viewModelScope, and
        // with it the viewState sharing, is cancelled when the ViewModel is cleared.
        feature.close()
        super.onCleared()
    }
}
