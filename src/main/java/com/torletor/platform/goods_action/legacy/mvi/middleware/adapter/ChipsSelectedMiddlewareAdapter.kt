/*
 * Adapts the shared chips-selection middleware to the action detail screen by handing it lambdas
 * that read ActionDetailState and ActionDetailEffect. Incoming effects are narrowed to
 * Chips.Select. The chosen chip is looked up by id in the state's chip list, and a Chips.Selected
 * effect carrying the same id is produced. Analytics report the screen's action id as the category
 * id, paired with the chip's name. Sorting counts as ready once its initial load has finished.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Opening a new listing is enabled and no chip level is supplied. When no chip is selected, the
 * state's selected id becomes an empty string rather than null. If the select effect names an id
 * that is not in the chip list, or the list is null, the chips lambda yields null.
 */
internal class ChipsSelectedMiddlewareAdapter(
    router: Router,
    arguments: ActionDetailArguments,
    analytics: CatalogAnalytics,
) : ChipsSelectedMiddleware.Adapter<ActionDetailEffect, ActionDetailState, ActionDetailEffect.Chips.Select, Category?>(
    effectFilter = Flow<ActionDetailEffect>::filterIsInstance,
    enableLogicOpenNewListing = true,
    waitForSortingLoad = { !it.sortingState.isInitLoading },
    openNewListing = { category ->
        if (category != null) {
            // Navigates only for a non-null category, so a null category does nothing. Each
            // category opens a BEST_PRICE listing titled with its name, parented by its id,
            // sourced from ACTION_DETAIL, with analytics built from the same id and name.
            router.navigate(
                CatalogNavigationCommand.OpenGoodsListing(
                    appBarText = category.name,
                    parentId = category.id,
                    categoryAnalytics = CategoryAnalytics(category.id, category.name),
                    listingName = GoodsListingName.BEST_PRICE,
                    source = SearchSource.ACTION_DETAIL,
                ),
            )
        }
    },
    chipsSelectedEffect = { selectEffect ->
        ActionDetailEffect.Chips.Selected(selectEffect.chipsId)
    },
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        stateSelectedChipsId = { it.chipsState.selectedId.orEmpty() },
        effectSelectedChipsId = { it.chipsId },
        effectSelectedChipsName = { it.chipsName },
        sendChipsSelectedAnalytics = { chipsName, _ ->
            analytics.categorySelect(
                categoryId = arguments.actionId,
                categoryName = chipsName,
            )
        },
    ),
    screenUuid = { it.screenUuid },
    chips = { state, selectEffect ->
        state.chipsState.chips?.find { it.id == selectEffect.chipsId }
    },
    clearFiltersEffect = ActionDetailEffect.ClearFilters,
    getChipsLevel = { null },
)
