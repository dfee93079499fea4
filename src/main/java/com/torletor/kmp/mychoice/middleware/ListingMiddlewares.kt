/*
 * Drives listing loads for the screen. Two middlewares watch the effect stream, one for first-page
 * reloads and one for next-page requests. Each reads one state snapshot, calls the listing service
 * and turns the Success or Failure result into a Loaded or RequestError effect. loadGoods builds
 * the request from sorting, filters, chips, search and the adult flag. It picks the favorites or
 * purchased endpoint by tab.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.catalog.service.listing.GoodsListingRequest
import com.torletor.kmp.catalog.service.listing.GoodsListingResult
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mychoice.MyChoiceEnvironment
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Unchecked cast: it throws ClassCastException unless the wrapped effect is Chips.Select, so call
 * it only on effects filtered to that input.
 */
fun MyChoiceStoreEffect.Public.chipsSelect(): MyChoiceEffect.Input.Chips.Select =
    effect as MyChoiceEffect.Input.Chips.Select

// Loads the listing page of the currently selected tab.
internal suspend fun loadGoods(
    environment: MyChoiceEnvironment,
    state: MyChoiceState,
    page: Int,
    isAdult: Boolean,
) = GoodsListingRequest(
    state.sortingState.sortType,
    page,
    state.goodsItemsState.newFilterSettings,
    state.chipsState.selectedId,
    state.searchState.searchQuery,
    isAdult,
    environment.goodsMappingOptions(),
).let { request ->
    when (state.selectedTab) {
        // The when is exhaustive over the two tabs, so adding a tab forces a new branch here.
        MyChoiceTab.FAVORITES -> environment.listing.favoriteItems(request)
        MyChoiceTab.ALREADY_BOUGHT -> environment.listing.purchasedItems(request)
    }
}

/**
 * Inline filter that keeps public effects only when their input is LifecycleChanged.
 */
internal inline fun Flow<MyChoiceStoreEffect.Public>.lifecycleChanges(): Flow<MyChoiceStoreEffect.Public> =
    filter { it.effect is MyChoiceEffect.Input.LifecycleChanged }

/**
 * The logger and analytics parameters are accepted here, but neither middleware body uses them.
 */
fun myChoiceListingMiddlewares(
    environment: MyChoiceEnvironment,
    logger: LentaLogger,
    analytics: Analytics,
): List<Middleware<MyChoiceStoreEffect, MyChoiceState>> = listOf(
    { effects, states ->
        effects.filter(IsFirstPageReloadPredicate).flatMapLatest { request ->
            flow {
                // The flag is true only for a FirstPage.Request with afterFavoriteChanged set. Any
                // other effect that passes the predicate gives Requested(false).
                emit(MyChoiceStoreEffect.FirstPage.Requested((request as? MyChoiceStoreEffect.FirstPage.Request)?.afterFavoriteChanged == true))
                // Takes one state snapshot per request, so state changes during loading do not
                // alter this request. flatMapLatest cancels it if a newer reload arrives.
                val state = states.first()
                when (val result = reloadFirstPage(environment, state)) {
                    is GoodsListingResult.Success -> emit(MyChoiceStoreEffect.FirstPage.Loaded(result.items))
                    is GoodsListingResult.Failure -> emit(MyChoiceStoreEffect.FirstPage.RequestError(result.error))
                }
            }
        }
    },
    { effects, states ->
        effects.filterIsInstance<MyChoiceStoreEffect.NextPage.Request>().flatMapLatest {
            // flatMapLatest drops an in-flight page load when another NextPage.Request comes, so
            // only the latest request emits a result.
            flow {
                val state = states.first()
                when (val result = loadNextPage(environment, state)) {
                    is GoodsListingResult.Success -> emit(MyChoiceStoreEffect.NextPage.Loaded(result.items))
                    is GoodsListingResult.Failure -> emit(MyChoiceStoreEffect.NextPage.RequestError(result.error))
                }
            }
        }
    },
)
