/*
 * Turns store effects into the next bonus history screen state. Each bonuses or stamps paging
 * effect is rewritten as a TabPageEffect and passed, with that tab's current content state, to
 * reduceTabContent, so both tabs share one paging logic. Tab effects update the points balance,
 * the balance error or the selected tab. Analytics, loyalty status and public effects return the
 * state unchanged. A tab is expected to see a first-page Get, then Fetched or Failed, and then
 * next-page Get, Fetched or Failed pairs that append to the list.
 */
package com.torletor.kmp.bonushistory.reducer

import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.bonushistory.data.PagingState
import com.torletor.kmp.bonushistory.data.TabContentState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation
import com.torletor.kmp.loyalty.bonushistory.usecase.plusPageComparator

/**
 * The stamps FirstPage.Failed effect is rebuilt as a Bonuses.FirstPage.Failed because that is the
 * type TabPageEffect.firstFailed holds. Only error and failedInitial carry over.
 */
internal val BonusHistoryReducer: (BonusHistoryStoreEffect, BonusHistoryState) -> BonusHistoryState = { e, s ->
    val tabsState = s.tabsState
    when (e) {
        is BonusHistoryStoreEffect.Bonuses -> s.copy(
            bonusesTabContentState = reduceTabContent(
                tabPageEffect = when (e) {
                    is BonusHistoryStoreEffect.Bonuses.FirstPage.Get -> TabPageEffect(
                        isFirstPageGet = true,
                        isInitial = e.isInitial,
                        isFromNestedFullScreenError = e.isFromNestedFullScreenError,
                        filter = e.filter
                    )
                    is BonusHistoryStoreEffect.Bonuses.FirstPage.Fetched -> TabPageEffect(firstFetched = e.page)
                    is BonusHistoryStoreEffect.Bonuses.FirstPage.Failed -> TabPageEffect(firstFailed = e)
                    is BonusHistoryStoreEffect.Bonuses.NextPage.Get -> TabPageEffect(
                        filter = e.filter,
                        isNextPageGet = true,
                        loadingFromErrorButton = e.loadingFromErrorButton
                    )
                    is BonusHistoryStoreEffect.Bonuses.NextPage.Fetched -> TabPageEffect(nextFetched = e.page)
                    is BonusHistoryStoreEffect.Bonuses.NextPage.Failed -> TabPageEffect(nextFailed = e.error)
                },
                tabContentState = s.bonusesTabContentState
            )
        )

        is BonusHistoryStoreEffect.Stamps -> s.copy(
            stampsTabContentState = reduceTabContent(
                tabPageEffect = when (e) {
                    is BonusHistoryStoreEffect.Stamps.FirstPage.Get -> TabPageEffect(
                        isFirstPageGet = true,
                        isInitial = e.isInitial,
                        isFromNestedFullScreenError = e.isFromNestedFullScreenError,
                        filter = e.filter
                    )
                    is com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect.Stamps.FirstPage.Fetched -> TabPageEffect(firstFetched = e.page)
                    is com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect.Stamps.FirstPage.Failed -> TabPageEffect(
                        firstFailed = BonusHistoryStoreEffect.Bonuses.FirstPage.Failed(
                            error = e.error,
                            failedInitial = e.failedInitial
                        )
                    )
                    is com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect.Stamps.NextPage.Get -> TabPageEffect(
                        filter = e.filter,
                        isNextPageGet = true,
                        loadingFromErrorButton = e.loadingFromErrorButton
                    )
                    is com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect.Stamps.NextPage.Fetched -> TabPageEffect(
                        nextFetched = e.page
                    )
                    is com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect.Stamps.NextPage.Failed -> TabPageEffect(nextFailed = e.error)
                },
                tabContentState = s.stampsTabContentState
            )
        )

        is BonusHistoryStoreEffect.Tabs -> when (e) {
            // Asking for the balance changes nothing here; only the fetched or failed result
            // updates tabsState.
            BonusHistoryStoreEffect.Tabs.GetPointsBalance -> s
            is BonusHistoryStoreEffect.Tabs.PointsBalanceFetched -> s.copy(
                tabsState = tabsState.copy(
                    bonusPoints = e.balance.bonusPoints,
                    stampsPoints = e.balance.stamps
                )
            )
            is BonusHistoryStoreEffect.Tabs.PointsBalanceFailed -> s.copy(tabsState = tabsState.copy(error = e.error))
            is BonusHistoryStoreEffect.Tabs.SwitchTab -> s.copy(
                tabsState = tabsState.copy(
                    selectedTab = e.tab
                )
            )
        }

        is BonusHistoryStoreEffect.Analytics,
        is BonusHistoryStoreEffect.UpdateLoyaltyProgramStatus,
        is BonusHistoryStoreEffect.Public -> s
    }
}

/**
 * Checks the effect's fields in a fixed order: filter with a Get flag, then firstFetched,
 * firstFailed, nextFetched and nextFailed. It returns on the first one that matches, so an effect
 * that sets several fields is reduced by the earliest one only.
 */
internal fun reduceTabContent(tabPageEffect: TabPageEffect, tabContentState: TabContentState): TabContentState {
    val pagingState = tabContentState.pagingState
    with(tabPageEffect) {
        // Get effects are recognised only through a non-null filter. A filter without either Get
        // flag falls through to the later checks.
        filter?.let {
            if (isFirstPageGet) {
                // A first-page request replaces the filter and discards all paging data with a
                // fresh PagingState. Old operations and counts do not survive a filter change or a
                // reload.
                return tabContentState.copy(
                    selectedFilter = it,
                    fullScreenErrorButtonLoading = isFromNestedFullScreenError,
                    isFirstPageLoading = true,
                    pagingState = PagingState()
                )
            } else if (isNextPageGet) {
                // A next-page request keeps the loaded operations and counts and only raises the
                // loading flags.
                return tabContentState.copy(
                    pagingState = pagingState.copy(
                        isLoading = true,
                        fromErrorIsLoading = loadingFromErrorButton
                    )
                )
            }
        }
        firstFetched?.let {
            // The first page replaces any previous operations rather than adding to them. Only
            // this page's items are sorted with plusPageComparator.
            val newOperations = emptyList<LoyaltyOperation>() + it.operations.sortedWith(plusPageComparator())
            val newTotalItems = it.totalCount
            // Adds to the current count, which the preceding first-page Get has reset to
            // PagingState's default. If no Get came first, the old count is kept and added to.
            val receivedItems = pagingState.receivedItemsCount + it.operations.size
            return tabContentState.copy(
                fullScreenErrorButtonLoading = false,
                fullScreenError = null,
                isFirstPageLoading = false,
                pagingState = PagingState(
                    operations = newOperations,
                    totalCountOnServer = newTotalItems,
                    receivedItemsCount = receivedItems
                ),
                contentScreenType = if (tabContentState.selectedFilter == LoyaltyHistoryFilter.ALL && newOperations.isEmpty()) {
                    // The empty screen is used only when the filter is ALL and the page has no
                    // operations. A narrower filter with no results shows SUCCESS with an empty
                    // list.
                    ContentScreenType.FULLSCREEN_EMPTY
                } else {
                    ContentScreenType.SUCCESS
                }
            )
        }
        // failedInitial picks a full-screen error or a nested error. pagingState is left as it is,
        // so any operations already shown remain.
        firstFailed?.let {
            return tabContentState.copy(
                fullScreenErrorButtonLoading = false,
                fullScreenError = it.error,
                isFirstPageLoading = false,
                contentScreenType = if (it.failedInitial) ContentScreenType.FULLSCREEN_ERROR else ContentScreenType.SUCCESS_WITH_NESTED_ERROR
            )
        }
        nextFetched?.let {
            // Each page is sorted on its own before it is appended, so the order holds within a
            // page but not across pages. For example, 20 loaded plus a page of 10 gives 30
            // operations and a receivedItemsCount of 30. The server total comes from the newest
            // page.
            val newOperations = pagingState.operations.orEmpty() + it.operations.sortedWith(plusPageComparator())
            val newTotalItems = it.totalCount
            val receivedItems = pagingState.receivedItemsCount + it.operations.size
            // A new PagingState is built instead of a copy, so isLoading, error and
            // fromErrorIsLoading fall back to their defaults, which ends the loading state.
            return tabContentState.copy(
                pagingState = PagingState(operations = newOperations, totalCountOnServer = newTotalItems, receivedItemsCount = receivedItems)
            )
        }
        nextFailed?.let {
            // Keeps the loaded operations on screen, stores the error so it can be retried, and
            // clears both loading flags.
            return tabContentState.copy(
                pagingState = pagingState.copy(isLoading = false, error = nextFailed, fromErrorIsLoading = false)
            )
        }
    }
    // Reached when no field matched, for example a Get effect with a null filter.
    return tabContentState
}
