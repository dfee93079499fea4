/*
 * Turns filter-list effects into platform side effects. An applied result is converted to platform
 * filters and saved in the applied-filters repository together with the target screen UUID. An
 * all-values request stores its config on this opening's shared entry and then opens the
 * parameters screen. A back effect navigates back, and all other effects are ignored.
 */
package com.torletor.platform.catalog.filters.middleware

import com.torletor.kmp.catalog.filters.list.mvi.FilterListEffect
import com.torletor.kmp.catalog.filters.list.mvi.FilterListState
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.common.mapper.toPlatform
import com.torletor.platform.catalog.filters.common.opening.CatalogFiltersOpenings
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class GoodsFiltersPlatformMiddleware(
    private val openingId: String,
    private val targetScreenUuid: String,
    private val openings: CatalogFiltersOpenings,
    private val appliedFiltersRepository: AppliedFiltersLocalRepository,
    private val router: Router
) {

    val middleware: Middleware<FilterListEffect, FilterListState> = middleware@{ effects, _ ->
        effects.onEach onEach@{
            if (it is FilterListEffect.Result.Applied) {
                val appliedNewFiltersData = AppliedNewFiltersData(
                    targetScreenUuid = targetScreenUuid,
                    filters = it.filters.toPlatform()
                )
                // The saved data carries targetScreenUuid, which ties these filters to the screen
                // they were applied for.
                appliedFiltersRepository.applyFilters(appliedNewFiltersData)
            } else if (it is FilterListEffect.Navigation.OpenAllValues) {
                // Remember the config for this opening before navigating to the parameters screen
                val config = it.config
                // The entries are shared through openings, so the write is made under its lock. It
                // happens before navigate, so the config is already stored when the parameters
                // screen opens.
                synchronized(openings.lock) {
                    // If no entry exists for openingId, the config is dropped but navigation still
                    // happens.
                    openings.entries[openingId]?.allValuesConfig = config
                }
                router.navigate(CatalogNavigationCommand.OpenFilterParameters(openingId))
            } else if (it == FilterListEffect.Navigation.Back) {
                router.navigate(CatalogNavigationCommand.Back)
            }
        }
            .emptyFlatMap()
    }
}
