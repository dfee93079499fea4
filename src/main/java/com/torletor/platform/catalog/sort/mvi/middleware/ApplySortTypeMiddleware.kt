/*
 * Turns each sort-type selection into three steps: an analytics event, a write of the chosen sort
 * type to the local repository that matches the screen's sort source, and a single Back effect.
 * The class is used as a function from the effect flow and a state flow to a new effect flow. The
 * state flow is never read. Because of flatMapLatest, a newer selection cancels the emission of an
 * older one, but the analytics call and the repository write have already run by then.
 */
package com.torletor.platform.catalog.sort.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The arguments are fixed at construction, so every event reports the same
 * currentSelectedSortType, even after several selections.
 */
class ApplySortTypeMiddleware(
    private val catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository,
    private val seenBeforeGoodsSortTypeLocalRepository: SeenBeforeGoodsSortTypeLocalRepository,
    private val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
    private val myChooseGoodsSortTypeLocalRepository: MyChooseGoodsSortTypeLocalRepository,
    private val actionSortTypeLocalRepository: ActionSortTypeLocalRepository,
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSortArguments
) : (Flow<GoodsSortEffect>, Flow<*>) -> Flow<GoodsSortEffect> {

    /**
     * filterIsInstance drops every effect except NewSortTypeSelected, so no other effect reaches
     * the output.
     */
    override fun invoke(effect: Flow<GoodsSortEffect>, state: Flow<*>): Flow<GoodsSortEffect> =
        effect.filterIsInstance<GoodsSortEffect.NewSortTypeSelected>()
            .flatMapLatest {
                // Any analytics field that is null is sent as an empty string through orEmpty
                // instead of being left out.
                analytics.sortingChangeType(
                    arguments.source,
                    arguments.currentSelectedSortType,
                    it.newSortType,
                    arguments.categoryAnalytics?.name.orEmpty(),
                    arguments.categoryAnalytics?.id.orEmpty(),
                    arguments.subcategoryAnalytics?.name.orEmpty(),
                    arguments.subcategoryAnalytics?.id.orEmpty(),
                    arguments.listingAnalytics?.name.orEmpty(),
                    arguments.listingAnalytics?.id.orEmpty(),
                    arguments.bannerId.orEmpty()
                )
                // Sort sources by declaration order: catalog, search, my choice, action, seen before
                when (arguments.sortSource.ordinal) {
                    // For example, a sort source whose ordinal is 2 writes to the my-choose
                    // repository. Any other ordinal throws.
                    0 -> {
                        catalogGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = it.newSortType
                    }
                    1 -> {
                        searchGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = it.newSortType
                    }
                    2 -> {
                        myChooseGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = it.newSortType
                    }
                    3 -> {
                        actionSortTypeLocalRepository.selectedSortTypeMutableFlow.value = it.newSortType
                    }
                    4 -> {
                        seenBeforeGoodsSortTypeLocalRepository.selectedSortTypeMutableFlow.value = it.newSortType
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Back is emitted only after the repository holds the new value, so whatever
                // reacts to Back can already read it.
                flowOf(GoodsSortEffect.Back)
            }
}
