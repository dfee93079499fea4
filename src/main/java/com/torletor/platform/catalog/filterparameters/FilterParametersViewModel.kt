/*
 * Runs the filter-parameters screen on top of an all-values screen model built from the joined
 * values. The model's public state is mapped to view state, each user intent becomes one model
 * effect, and clearing cancels the model and releases the opening. Without joined values the
 * screen stays Empty and navigates back.
 */
package com.torletor.platform.catalog.filterparameters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState
import com.torletor.kmp.catalog.filters.allvalues.publicstate.AllValuesPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filterparameters.middleware.FilterParametersNavigationLambda
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewState
import com.torletor.platform.catalog.filterparameters.viewstate.FilterParametersViewStateMapper
import com.torletor.platform.catalog.filters.common.opening.JoinedAllValues
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class FilterParametersViewModel(
    private val joined: JoinedAllValues?,
    filterParametersNavigationLambda: FilterParametersNavigationLambda,
    mapper: FilterParametersViewStateMapper,
    router: Router,
) : ViewModel() {

    /**
     * Null exactly when joined is null; the navigation lambda is handed to createAllValues as the
     * only element of its set.
     */
    private val model: ScreenModel<AllValuesState, AllValuesEffect, AllValuesPublicState>? = joined?.let { joinedAllValues ->
        joinedAllValues.opening.feature.createAllValues(joinedAllValues.config, setOf(filterParametersNavigationLambda))
    }

    val viewState: StateFlow<FilterParametersViewState> = if (model != null) {
        model.publicStateFlow
            .map { mapper.map(it) }
            .stateIn(viewModelScope, SharingStarted.Lazily, mapper.map(model.publicStateFlow.value))
    } else {
        // Nothing ever writes to this flow, so it stays Empty.
        MutableStateFlow(FilterParametersViewState.Empty)
    }

    init {
        if (model != null) {
            // Started in init, after viewState is built.
            model.start()
        } else {
            // Nothing to show without joined values: leave the screen.
            viewModelScope.launch(Dispatchers.Main) {
                // Launched in viewModelScope, so the back navigation is dropped if the ViewModel
                // is cleared before it runs.
                router.navigate(CatalogNavigationCommand.Back)
            }
        }
    }

    internal fun accept(intent: FilterParametersIntent) {
        // The when is exhaustive over the sealed intent, so a new intent subtype needs a branch
        // here; Back maps to Close.
        val effect = when (intent) {
            FilterParametersIntent.Back -> AllValuesEffect.Close
            FilterParametersIntent.Done -> AllValuesEffect.Done
            FilterParametersIntent.Reset -> AllValuesEffect.Reset
            FilterParametersIntent.Retry -> AllValuesEffect.Retry
            is FilterParametersIntent.SearchChanged -> AllValuesEffect.SearchChanged(intent.query)
            is FilterParametersIntent.ValueClicked -> AllValuesEffect.ValueToggled(intent.valueId)
        }
        // Without a model every intent is ignored.
        model?.effect(effect)
    }

    override fun onCleared() {
        model?.cancel()
        joined?.let { joinedAllValues ->
            val opening = joinedAllValues.opening
            // The released flag is set before onRelease, so repeated clears call onRelease at most
            // once for this opening.
            if (!opening.released) {
                opening.released = true
                opening.onRelease(opening.id)
            }
        }
        // The parent's onCleared runs only after the model and opening are released.
        super.onCleared()
    }
}
