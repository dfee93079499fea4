/*
 * Connects a values-filter screen model from the catalog filters feature to the Android view
 * layer. The model is built from the config with the platform middleware lambda and started at
 * construction, and its public state is mapped into a view state flow. UI intents enter through
 * accept, which turns each into a model effect. When the view model is cleared, the feature is
 * closed.
 */
package com.torletor.platform.catalog.filtersoneclick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterConfig
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.catalog.filters.values.publicstate.ValuesFilterPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.middleware.FiltersOneClickPlatformMiddlewareLambda
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewStateMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class FiltersOneClickViewModel(
    private val feature: CatalogFiltersFeature,
    config: ValuesFilterConfig,
    lambda: FiltersOneClickPlatformMiddlewareLambda,
    mapper: FiltersOneClickViewStateMapper,
) : ViewModel() {

    /**
     * Declared before viewState because property initializers run in order, and viewState reads
     * model.publicStateFlow.
     */
    val model: ScreenModel<ValuesFilterState, ValuesFilterEffect, ValuesFilterPublicState> =
        feature.createValues(config, setOf(lambda))

    val viewState: StateFlow<FiltersOneClickViewState> =
        MappedViewStateFlow(
            source = model.publicStateFlow,
            mapper = mapper,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper.map(model.publicStateFlow.value),
        )

    /**
     * Runs after both properties are initialized, so the model is started only once the view state
     * flow exists.
     */
    init {
        model.start()
    }

    internal fun accept(intent: FiltersOneClickIntent) {
        // The when is exhaustive over the sealed intent type, so a new intent subtype needs a
        // branch here before this compiles.
        val effect = when (intent) {
            is FiltersOneClickIntent.ValueClicked -> ValuesFilterEffect.ValueToggled(intent.valueId)
            is FiltersOneClickIntent.SearchChanged -> ValuesFilterEffect.SearchChanged(intent.query)
            is FiltersOneClickIntent.CategoryClicked -> ValuesFilterEffect.CategorySelected(intent.categoryId)
            FiltersOneClickIntent.Done -> ValuesFilterEffect.Done
            FiltersOneClickIntent.Reset -> ValuesFilterEffect.Reset
            FiltersOneClickIntent.Close -> ValuesFilterEffect.Close
        }
        model.effect(effect)
        // A category click sends two effects in one call: first CategorySelected, then Done, in
        // that order.
        if (intent is FiltersOneClickIntent.CategoryClicked) model.effect(ValuesFilterEffect.Done)
    }

    override fun onCleared() {
        // The feature is closed before the base class clears, once this view model is no longer
        // used.
        feature.close()
        super.onCleared()
    }
}
