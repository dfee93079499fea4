/*
 * Turns the store's incoming actions into navigation effects for the my-choice screen.
 * navigationMiddleware passes on only the open, back, filters, sort and one-click filter effects
 * produced by publicEffect. Each of these goes to navigationFlow, which reads the current state
 * once and builds the output; transformLatest cancels a build that is still running when a newer
 * effect arrives. sendVisibleItemsTriggerMiddleware reads the same action stream on its own and
 * asks for SendVisibleItems on navigation, chip selection, leaving the visible tab, and pause or
 * stop. chip() packs the selected chip into the snapshot attached to filter and sort outputs.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterContext
import com.torletor.kmp.catalog.domain.filter.FilterRequestType
import com.torletor.kmp.catalog.domain.filter.selected
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.goods
import com.torletor.kmp.mychoice.publicstate.MyChoicePublicState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/**
 * Looks up the chip whose id equals chipsState.selectedId. If chips is null or no chip matches, id
 * still carries selectedId, while name and parentId come back empty and level is 0.
 */
fun MyChoiceState.chip(): MyChoicePublicState.Chip {
    val selectedId = chipsState.selectedId
    val selectedChip = chipsState.chips?.firstOrNull { it.id == selectedId }
    return MyChoicePublicState.Chip(
        id = selectedId,
        name = selectedChip?.name.orEmpty(),
        level = selectedChip?.level ?: 0,
        parentId = selectedChip?.parentId.orEmpty()
    )
}

// Turns navigation input effects into navigation output effects; a new effect cancels the previous one.
@OptIn(ExperimentalCoroutinesApi::class)
fun navigationMiddleware(
    logger: LentaLogger,
): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect> = { actions, states ->
    actions.transform { action ->
        val publicEffect = publicEffect(action)
        // Open is matched by type, so every Open subtype passes; BackPressed, OpenFilters and
        // OpenSort are single objects compared by equality. A null or unmatched result is dropped
        // here, so unrelated actions never reach transformLatest and cannot cancel a navigation
        // that is still being built.
        if (publicEffect != null && when (publicEffect) {
                is MyChoiceEffect.Input.Open,
                MyChoiceEffect.Input.BackPressed,
                MyChoiceEffect.Input.Filters.OpenFilters,
                MyChoiceEffect.Input.Filters.OpenSort,
                is MyChoiceEffect.Input.Filters.OpenOneClick -> true

                else -> false
            }
        ) {
            emit(publicEffect)
        }
    }.transformLatest { effect -> emitAll(navigationFlow(effect, states, logger)) }
}

// Asks for the visible items to be sent when the user navigates away from the current list.
fun sendVisibleItemsTriggerMiddleware(): (Flow<MyChoiceStoreEffect>, Flow<MyChoiceState>) -> Flow<MyChoiceStoreEffect.SendVisibleItems> =
    { actions, states ->
        actions.transform { action ->
            val state = states.first()
            val publicEffect = publicEffect(action)
            // Each branch yields either SendVisibleItems or null, and only a non-null result is
            // emitted.
            when (publicEffect) {
                is MyChoiceEffect.Output.Navigation,
                is MyChoiceEffect.Input.Chips.Select,
                    -> MyChoiceStoreEffect.SendVisibleItems

                is MyChoiceEffect.Input.SelectTab ->
                    if (
                        state.visibleItemsTab.let { it == null || it == publicEffect.tab }
                    ) null else MyChoiceStoreEffect.SendVisibleItems

                is MyChoiceEffect.Input.LifecycleChanged -> {
                    // Only STOPPED and PAUSED trigger the request; every other lifecycle value
                    // yields null.
                    when (publicEffect.lifecycle) {
                        ListingLifecycle.STOPPED,
                        ListingLifecycle.PAUSED,
                            -> MyChoiceStoreEffect.SendVisibleItems

                        else -> null
                    }
                }

                else -> null
            }?.let { emit(it) }
        }
    }

/**
 * Cold flow, so nothing runs until transformLatest collects it. Each branch emits zero, one or two
 * effects, and any effect without its own branch emits nothing.
 */
internal fun navigationFlow(
    effect: MyChoiceEffect,
    states: Flow<MyChoiceState>,
    logger: LentaLogger,
): Flow<MyChoiceStoreEffect> = flow {
    // Reads the state once at the start, so every value used in a branch comes from the same
    // snapshot.
    val state = states.first()
    when (effect) {
        MyChoiceEffect.Input.Open.Catalog -> {
            emit(MyChoiceStoreEffect.Public(MyChoiceEffect.Output.Navigation.Catalog))
        }

        MyChoiceEffect.Input.Open.Search -> {
            emit(MyChoiceStoreEffect.Public(MyChoiceEffect.Output.Navigation.Search))
        }

        MyChoiceEffect.Input.Filters.OpenFilters -> with(state) {
            // When newFilters is null nothing is emitted, so the filters screen is not opened.
            filtersState.newFilters?.let {
                // This when is used as a value, so it must cover every MyChoiceTab. A new tab
                // needs a branch here and in the one-click case below.
                val filterType = when (selectedTab) {
                    MyChoiceTab.FAVORITES -> FilterRequestType.FAVORITES
                    MyChoiceTab.ALREADY_BOUGHT -> FilterRequestType.PURCHASES
                }
                // Only the request type goes into this context, whereas the one-click case also
                // passes the chip id and the search query.
                val filterContext = FilterContext(filterType)
                emit(
                    MyChoiceStoreEffect.Public(
                        MyChoiceEffect.Output.Navigation.Filters(
                            screenUuid = screenUuid,
                            filters = it,
                            context = filterContext,
                            tab = selectedTab,
                            chip = state.chip(),
                        )
                    )
                )
            }
        }

        MyChoiceEffect.Input.Filters.OpenSort -> with(state) {
            val sortType = sortingState.sortType
            // Builds the options in display order. FAVORITES gets five options, and ALREADY_BOUGHT
            // gets six, with PURCHASE in second place.
            val sortFilters = buildList {
                add(SortType.CATEGORY_POPULAR)
                if (selectedTab == MyChoiceTab.ALREADY_BOUGHT) add(SortType.PURCHASE)
                add(SortType.LOWEST_FIRST)
                add(SortType.HIGHEST_FIRST)
                add(SortType.DISCOUNT_FIRST)
                add(SortType.RATING)
            }

            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.Sort(
                        sortType,
                        sortFilters,
                        selectedTab,
                        chip = state.chip(),
                    )
                )
            )
        }

        MyChoiceEffect.Input.BackPressed -> {
            emit(MyChoiceStoreEffect.Public(MyChoiceEffect.Output.Navigation.Close))
        }

        is MyChoiceEffect.Input.Filters.OpenOneClick -> {
            val filterName = effect.name
            val newFilters = state.filtersState.newFilters
            // Finds the filter by its name and excludes checkbox filters, so a one-click effect
            // for a checkbox or an unknown name emits nothing.
            val filter = newFilters
                ?.find { it.name == filterName }
                ?.takeUnless { it is Filter.Checkbox }

            if (newFilters != null && filter != null) {
                val filters = newFilters.selected()

                val selectedTab = state.selectedTab
                val filterRequestType = when (selectedTab) {
                    MyChoiceTab.FAVORITES -> FilterRequestType.FAVORITES
                    MyChoiceTab.ALREADY_BOUGHT -> FilterRequestType.PURCHASES
                }
                // A blank or non-numeric selectedId becomes null, while "12" becomes 12.
                val chipId = state.chipsState.selectedId.takeUnless { it.isBlank() }?.toIntOrNull()
                val searchQuery = state.searchState.searchQuery
                val filterContext = FilterContext(filterRequestType, chipId, searchQuery)

                emit(
                    MyChoiceStoreEffect.Public(
                        MyChoiceEffect.Output.Navigation.FilterOneClick(
                            screenUuid = state.screenUuid,
                            filterKey = filter.key,
                            filterName = filterName,
                            filter = filter,
                            selected = filters,
                            context = filterContext,
                            tab = selectedTab,
                            chip = state.chip(),
                        )
                    )
                )
            }
        }

        is MyChoiceEffect.Input.Open.GoodsDetails -> {
            // sourcePosition is the index of the goods in the current items. It is -1 when items
            // is null or no entry has that id.
            val positionId = state.goodsItemsState.items
                ?.indexOfFirst { it.goods.id == effect.goodsId }
                ?: -1
            if (positionId >= 0) {
                emit(
                    MyChoiceStoreEffect.Public(
                        MyChoiceEffect.Output.Navigation.GoodsDetails(
                            goodsId = effect.goodsId,
                            sourcePosition = positionId,
                            tab = state.selectedTab,
                        )
                    )
                )
            } else {
                // When no position is found, only an error is logged and no navigation is emitted.
                logger.logError(IllegalStateException("No goods with id=${effect.goodsId} was found"))
            }
        }

        is MyChoiceEffect.Input.Open.RelatedGoods -> {
            // The analytics effect is emitted before the navigation effect, so collectors receive
            // it first.
            emit(MyChoiceStoreEffect.Analytics.FakeDoorSimilarPressed(effect.goodsId))
            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.RelatedGoods(
                        title = effect.title,
                        goodsId = effect.goodsId,
                        tab = state.selectedTab,
                    )
                )
            )
        }

        is MyChoiceEffect.Input.Open.Adult -> {
            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.Adult(effect.operation)
                )
            )
        }

        is MyChoiceEffect.Input.Open.BlockedForSale -> {
            // categoryId is always null from this screen; only the goods id is passed on.
            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.BlockedForSale(
                        goodsId = effect.goodsId,
                        categoryId = null,
                    )
                )
            )
        }

        is MyChoiceEffect.Input.Open.OnlyPickup -> {
            // Passes the goods id and stock straight through, in that positional order.
            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.OnlyPickup(
                        effect.goodsId, effect.stock
                    )
                )
            )
        }

        is MyChoiceEffect.Input.Open.OnlyDelivery -> {
            // Mirrors the pickup case, with goods id and stock in the same positional order.
            emit(
                MyChoiceStoreEffect.Public(
                    MyChoiceEffect.Output.Navigation.OnlyDelivery(
                        effect.goodsId, effect.stock
                    )
                )
            )
        }

        else -> Unit
    }
}
