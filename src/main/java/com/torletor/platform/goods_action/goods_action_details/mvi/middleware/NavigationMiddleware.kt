/*
 * Turns navigation effects from the goods-action details screen into router commands. Only
 * Navigation effects pass through, and for each one the first state emitted by the state flow
 * supplies the data for the filters, sort, one-click filter, listing or back command.
 * flatMapLatest cancels the handling of an earlier effect if a newer one arrives before it
 * finishes. The returned flow never emits anything itself, so its only work is the router calls,
 * and they happen only while the flow is collected.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi.middleware

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickArguments
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.filters.CheckboxFilter
import com.torletor.platform.goods.entity.filters.MultiCheckboxFilter
import com.torletor.platform.goods.entity.filters.RangeFilter
import com.torletor.platform.goods.entity.filters.getSelected
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements a function type, so the caller invokes it with the effect and state flows; arguments
 * supplies the place for the listing screen and router receives every command.
 */
class NavigationMiddleware(
    val arguments: ActionDetailsArguments,
    val router: Router
) : (Flow<GoodsActionDetailsEffect>, Flow<GoodsActionDetailsState>) -> Flow<GoodsActionDetailsEffect> {
    override operator fun invoke(
        effects: Flow<GoodsActionDetailsEffect>,
        states: Flow<GoodsActionDetailsState>
    ): Flow<GoodsActionDetailsEffect> {
        // Effects of other kinds are dropped here and never reach the output.
        return effects
            .filterIsInstance<GoodsActionDetailsEffect.Navigation>()
            .flatMapLatest { effect ->
                flow {
                    // Suspends until states emits once and reads that single value; if states
                    // never emits, no navigation happens, and a newer effect cancels the wait.
                    val state = states.first()
                    when (effect) {
                        GoodsActionDetailsEffect.Navigation.Back -> {
                            router.navigate(GoodsActionCommand.Back)
                        }
                        GoodsActionDetailsEffect.Navigation.ToFilters -> {
                            // While no filters list is loaded, the filters screen is not opened.
                            val filtersList = state.filtersState.filtersList ?: return@flow
                            // Category, subcategory and query are passed as null, so the only
                            // analytics context the filters screen gets is the listing built from
                            // the selected chip.
                            val arguments = GoodsFiltersArguments(
                                source = AddRemoveSource.PROMOACTION,
                                targetScreenUuid = state.screenUUID,
                                categoryId = null,
                                newFiltersList = filtersList,
                                categoryAnalytics = null,
                                subcategoryAnalytics = null,
                                listingAnalytics = listingAnalytics(state),
                                query = null,
                                requestType = "_7",
                                collectionId = state.goodsItemsState.collectionId.toInt(),
                            )
                            router.navigate(CatalogNavigationCommand.OpenGoodsFilters(arguments))
                        }
                        GoodsActionDetailsEffect.Navigation.ToSort -> {
                            // The current sort type is passed along so the sort screen starts from
                            // the active choice.
                            val arguments = GoodsSortArguments(
                                source = AddRemoveSource.PROMOACTION,
                                sortSource = GoodsSortArguments.SortSource.MAIN,
                                currentSelectedSortType = state.sortingState.sortType,
                                categoryAnalytics = null,
                                subcategoryAnalytics = null,
                                listingAnalytics = listingAnalytics(state),
                                bannerId = null
                            )
                            router.navigate(CatalogNavigationCommand.OpenGoodsSort(arguments))
                        }
                        GoodsActionDetailsEffect.Navigation.ToListing -> {
                            // The local arguments declared in the other branches shadow the
                            // constructor property only inside those branches, so here arguments
                            // is the ActionDetailsArguments given to the class.
                            val place = arguments.place
                            val args = GoodsActionListArguments(
                                source = PageVisitSource.EVENT_SOURCE_PROMOACTION,
                                place = place
                            )
                            router.navigate(GoodsActionCommand.ReplaceWithGoodsActionList(args))
                        }
                        is GoodsActionDetailsEffect.Navigation.ToFilterOneClick -> {
                            val filterName = effect.name

                            // A null filtersList, or one with no filter of this name, opens
                            // nothing.
                            val filter = state.filtersState.filtersList?.firstOrNull {
                                it.name == filterName
                            } ?: return@flow

                            // Only a MultiCheckboxFilter opens the one-click screen; checkbox and
                            // range filters end the flow without navigating.
                            when (filter) {
                                is CheckboxFilter, is RangeFilter -> return@flow
                                is MultiCheckboxFilter -> {
                                    // The target property is chosen by the filter's key, while
                                    // selectedFilters is drawn from the whole filters list;
                                    // orEmpty is needed because the compiler still sees
                                    // filtersList as nullable.
                                    val arguments = FiltersOneClickArguments(
                                        goodsPropertyId = filter.key,
                                        filterName = filter.name,
                                        source = AddRemoveSource.PROMOACTION,
                                        collectionId = state.goodsItemsState.collectionId.toInt(),
                                        categoryAnalytics = null,
                                        subcategoryAnalytics = null,
                                        listingAnalytics = listingAnalytics(state),
                                        categoryId = null,
                                        query = null,
                                        screenUuid = state.screenUUID,
                                        requestType = "_7",
                                        selectedFilters = state.filtersState.filtersList.orEmpty().getSelected()
                                    )
                                    router.navigate(
                                        CatalogNavigationCommand.OpenFilterOneClick(arguments)
                                    )
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
    }


    companion object {
        /**
         * Builds listing analytics from the chip selection by matching each chip id as a string
         * against selectedId. For example, with selectedId "5" and a chip whose id is 5 and name
         * is "Shoes", the result has id "5" and name "Shoes". With no selection both fields are
         * empty strings, and a selectedId that matches no chip keeps its id but gets an empty
         * name.
         */
        private fun listingAnalytics(state: GoodsActionDetailsState): CategoryAnalytics = CategoryAnalytics(
            id = state.chipsState.selectedId ?: "",
            name = state.chipsState.chips?.find {
                it.id.toString() == state.chipsState.selectedId
            }?.name ?: ""
        )
    }
}
