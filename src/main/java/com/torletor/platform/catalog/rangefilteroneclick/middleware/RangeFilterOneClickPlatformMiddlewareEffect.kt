/*
 * Turns range-filter effects into platform actions: an Applied result stores its filters for the
 * target screen, and Dismiss closes the one-click dialog; every other effect is ignored.
 */
package com.torletor.platform.catalog.rangefilteroneclick.middleware

import com.torletor.kmp.catalog.filters.range.mvi.RangeFilterEffect
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.common.mapper.toPlatform
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.AppliedNewFiltersData
import com.torletor.platform.navigation.Router

object RangeFilterOneClickPlatformMiddlewareEffect {
    /**
     * An exception from either call propagates into the caller's flow and ends its collection.
     */
    suspend fun handleEffect(
        effect: RangeFilterEffect,
        appliedFiltersRepository: AppliedFiltersLocalRepository,
        targetScreenUuid: String,
        router: Router,
    ) {
        // Applied is matched by type because it carries filters, which toPlatform converts before
        // they are stored under targetScreenUuid.
        if (effect is RangeFilterEffect.Result.Applied) {
            appliedFiltersRepository.applyFilters(
                AppliedNewFiltersData(targetScreenUuid, effect.filters.toPlatform())
            )
        } else if (effect == RangeFilterEffect.Navigation.Dismiss) {
            router.navigate(CatalogNavigationCommand.DismissDialogRangeFilterOneClick)
        }
    }
}
