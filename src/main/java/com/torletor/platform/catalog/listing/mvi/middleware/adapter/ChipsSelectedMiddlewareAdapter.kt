/*
 * Configures the generic chips-selected middleware for the goods listing. Chip Select effects are
 * filtered out of the effect stream and mapped to Selected effects. Each selection is reported to
 * catalog analytics. On the catalog listing, a selection can also open a new listing for the
 * chosen category. Each constructor argument supplies one piece of listing-specific logic, read
 * from the current state, the effect or the screen arguments.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.navigation.Router

/**
 * Opening a new listing is enabled only when the listing name is CATALOG. The chip is looked up by
 * id in the chips state; a missing chip gives a null category, and openNewListing then does
 * nothing. The filters are the brand filter when a brand id is present, else an empty list.
 */
class ChipsSelectedMiddlewareAdapter(
    router: Router,
    analytics: CatalogAnalytics,
    arguments: GoodsListingArguments
) : ChipsSelectedMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Chips.Select, Category?>(
    effectFilter = { ChipsSelectedFilterFlow(it) },
    enableLogicOpenNewListing = arguments.listingName == GoodsListingName.CATALOG,
    waitForSortingLoad = ChipsNotInitLoadingSelector(),
    openNewListing = { category ->
        if (category != null) {
            // The new listing keeps the parent's category analytics, records the chosen category
            // as the subcategory, and uses that category's id as parentId.
            router.navigate(
                CatalogNavigationCommand.OpenGoodsListing(
                    appBarText = category.name,
                    parentId = category.id,
                    categoryAnalytics = arguments.categoryAnalytics,
                    subcategoryAnalytics = CategoryAnalytics(id = category.id, name = category.name),
                    listingName = GoodsListingName.CATALOG,
                    source = SearchSource.CATALOG,
                )
            )
        }
    },
    chipsSelectedEffect = ChipsSelectedEffectMapper(),
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        stateSelectedChipsId = { it.chipsState.selectedId.orEmpty() },
        effectSelectedChipsId = { it.chipsId },
        effectSelectedChipsName = { it.chipsName },
        sendChipsSelectedAnalytics = ChipsSelectedViewCatalogAction(analytics, arguments),
    ),
    screenUuid = { it.screenUuid },
    chips = { state, select -> state.chipsState.chips?.find { it.id == select.chipsId } },
    clearFiltersEffect = GoodsListingEffect.ClearFilters,
    getChipsLevel = CatalogCategoryLevelSelector(arguments),
    filters = { BrandFilterSelector(arguments)(it).orEmpty() },
)
