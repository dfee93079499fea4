/*
 * Handles the one-click filter dialog's effects as side effects and ignores the state argument.
 * Applied filters and an applied category are both stored through the same local repository call,
 * each tagged with the target screen's uuid. Load errors are pushed into the error repository's
 * flow, and a dismiss effect is turned into a router command. Every other effect is dropped.
 */
package com.torletor.platform.catalog.filtersoneclick.middleware

import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect.Navigation.Dismiss
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect.Result.Applied
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect.Result.CategoryApplied
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect.Result.LoadFailed
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.mvi.Middleware
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.common.mapper.toInternetError
import com.torletor.platform.catalog.filters.common.mapper.toPlatform
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewCategoryData
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * A middleware is a function of the effect flow and the state; the factory below builds one from
 * its four dependencies.
 */
typealias FiltersOneClickPlatformMiddlewareLambda = Middleware<ValuesFilterEffect, ValuesFilterState>

// Passes the filter dialog's results to the listing screen and emits nothing downstream.
internal fun filtersOneClickPlatformMiddleware(
    appliedFiltersRepository: AppliedFiltersLocalRepository,
    targetScreenUuid: String,
    errorRepository: FiltersOneClickErrorRepository,
    router: Router,
): FiltersOneClickPlatformMiddlewareLambda = { effects, _ ->
    effects
        .onEach { effect ->
            when (effect) {
                is Applied -> {
                    // Filters are converted to their platform form before they are stored, and
                    // they are tagged with the uuid given to the factory so the stored data names
                    // the screen it is for.
                    val filters = effect.filters.toPlatform()
                    appliedFiltersRepository.applyFilters(
                        data = AppliedNewFiltersData(
                            targetScreenUuid = targetScreenUuid,
                            filters = filters
                        )
                    )
                }

                is CategoryApplied -> {
                    // A category choice goes through the same applyFilters call as filters, but
                    // with its own data type that carries only the category id.
                    appliedFiltersRepository.applyFilters(
                        data = AppliedNewCategoryData(
                            targetScreenUuid = targetScreenUuid,
                            categoryId = effect.categoryId
                        )
                    )
                }

                is LoadFailed -> {
                    // emit is a suspending call, so handling of later effects waits until the flow
                    // accepts this error.
                    errorRepository.errorsMutableFlow
                        .emit(effect.error.toInternetError())
                }

                // Dismiss is a single object, so it is matched by equality rather than by type
                // check.
                Dismiss -> {
                    router.navigate(CatalogNavigationCommand.DismissDialogFiltersOneClick)
                }

                else -> Unit
            }
        }
        .emptyFlatMap()
}
