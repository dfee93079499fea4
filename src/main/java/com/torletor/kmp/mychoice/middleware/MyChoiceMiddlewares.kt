package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.service.listing.DefaultListingSortTypes
import com.torletor.kmp.catalog.service.listing.SortListing
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

// Public search inputs are debounced; every query change requests the first page again.
@OptIn(FlowPreview::class)
private fun Flow<MyChoiceStoreEffect>.searchDebounceEffects(
    timeoutMillis: Long,
): Flow<MyChoiceStoreEffect.FirstPage.Request> =
    mapNotNull { (it as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.Search }
        .debounce(timeoutMillis)
        .filterIsInstance<MyChoiceEffect.Input.Search.QueryChanged>()
        .map { MyChoiceStoreEffect.FirstPage.Request(true) }

/**
 * A newer SelectSort cancels handling of an older one that is still waiting for the first state.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun Flow<MyChoiceStoreEffect>.selectSortEffects(
    states: Flow<MyChoiceState>,
    sortTypes: DefaultListingSortTypes,
): Flow<MyChoiceStoreEffect> =
    mapNotNull { (it as? MyChoiceStoreEffect.Public)?.effect as? MyChoiceEffect.Input.Filters.SelectSort }
        .flatMapLatest { input ->
            flow {
                val sortType = input.sortType
                val current = states.first().sortingState.sortType
                // Picking the sort already held in state emits nothing.
                if (sortType != current) {
                    // ApplySorting is emitted only when the pick already equals the selected
                    // MY_CHOICE value.
                    if (sortType == sortTypes.selected(SortListing.MY_CHOICE).value) {
                        emit(MyChoiceStoreEffect.ApplySorting(sortType))
                    } else {
                        // Otherwise the choice is only written into the MY_CHOICE holder and
                        // nothing is emitted here; getValue throws if sortTypes.values has no
                        // MY_CHOICE entry.
                        sortTypes.values.getValue(SortListing.MY_CHOICE).value = sortType
                    }
                }
            }
        }
