/*
 * Turns user input on the bonus history screen into store effects: navigation outputs, analytics
 * events and page-load requests for the bonus or stamps tab. toEffects is the entry point. For
 * inputs that depend on screen state, it reads the first value of the states flow and takes that
 * tab's content through contentOf. It then builds load requests with firstPageGet or nextPageGet,
 * which differ only in the effect type they pick for each tab.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.bonushistory.data.TabContentState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.usecase.byDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The when has no else branch, so a new tab value fails to compile here until it gets its own
 * branch.
 */
fun contentOf(state: BonusHistoryState, tab: BonusHistoryTab): TabContentState {
    return when (tab) {
        BonusHistoryTab.BONUS -> state.bonusesTabContentState
        BonusHistoryTab.STAMPS -> state.stampsTabContentState
    }
}

/**
 * isSkeletonNeeded is passed as isInitial and isProgressBarNeeded as isFromNestedFullScreenError,
 * so callers choose the loading indicator by which flag they set.
 */
fun firstPageGet(
    tab: BonusHistoryTab,
    isSkeletonNeeded: Boolean,
    isProgressBarNeeded: Boolean,
    filter: LoyaltyHistoryFilter
): BonusHistoryStoreEffect {
    return when (tab) {
        BonusHistoryTab.BONUS -> {
            BonusHistoryStoreEffect.Bonuses.FirstPage.Get(
                isInitial = isSkeletonNeeded,
                isFromNestedFullScreenError = isProgressBarNeeded,
                filter = filter
            )
        }
        BonusHistoryTab.STAMPS -> {
            BonusHistoryStoreEffect.Stamps.FirstPage.Get(
                isInitial = isSkeletonNeeded,
                isFromNestedFullScreenError = isProgressBarNeeded,
                filter = filter
            )
        }
    }
}

/**
 * isRetry is false for scroll-triggered loads and true for the retry button.
 */
fun nextPageGet(
    tab: BonusHistoryTab,
    filter: LoyaltyHistoryFilter,
    isRetry: Boolean
): BonusHistoryStoreEffect {
    return when (tab) {
        BonusHistoryTab.BONUS -> BonusHistoryStoreEffect.Bonuses.NextPage.Get(filter, isRetry)
        BonusHistoryTab.STAMPS -> BonusHistoryStoreEffect.Stamps.NextPage.Get(filter, isRetry)
    }
}

suspend fun toEffects(
    inputEffect: BonusHistoryEffect.Input,
    states: Flow<BonusHistoryState>
): List<BonusHistoryStoreEffect> {
    return when (inputEffect) {
        BonusHistoryEffect.Input.BackPressed -> listOf(
            BonusHistoryStoreEffect.Public(BonusHistoryEffect.Output.Navigation.Back)
        )

        BonusHistoryEffect.Input.FaqPressed -> listOf(
            BonusHistoryStoreEffect.Analytics.FaqPressed,
            BonusHistoryStoreEffect.Public(BonusHistoryEffect.Output.Navigation.OpenFaq),
        )

        BonusHistoryEffect.Input.CatalogPressed -> listOf(
            BonusHistoryStoreEffect.Public(BonusHistoryEffect.Output.Navigation.OpenCatalog)
        )

        BonusHistoryEffect.Input.Shown -> listOf(
            BonusHistoryStoreEffect.Analytics.ScreenShown
        )

        is BonusHistoryEffect.Input.TabSelected -> listOf(
            BonusHistoryStoreEffect.Analytics.TabPressed(inputEffect.tab),
            BonusHistoryStoreEffect.Tabs.SwitchTab(inputEffect.tab),
        )

        is BonusHistoryEffect.Input.FilterSelected -> {
            val state = states.first()
            val tabContent = contentOf(state, inputEffect.tab)
            // A chip press yields nothing while the first page is loading or when its filter is
            // already selected, so repeated presses send no duplicate request; otherwise it
            // reloads the first page with neither skeleton nor progress bar.
            if ((!tabContent.isFirstPageLoading) && tabContent.selectedFilter != inputEffect.filter) {
                listOf(
                    BonusHistoryStoreEffect.Analytics.ChipPressed(
                        inputEffect.tab,
                        inputEffect.filter
                    ),
                    firstPageGet(
                        inputEffect.tab,
                        isSkeletonNeeded = false,
                        isProgressBarNeeded = false,
                        filter = inputEffect.filter
                    )
                )
            } else {
                listOf()
            }
        }

        is BonusHistoryEffect.Input.OperationPressed -> {
            // For online operations the order id is the fourth '/'-separated part of the receipt,
            // e.g. "a/b/c/42" gives "42"; offline, or with fewer than four parts, the whole
            // receipt is used.
            val orderId = if (inputEffect.isOnline) {
                inputEffect.receipt.split('/').getOrNull(3) ?: inputEffect.receipt
            } else {
                inputEffect.receipt
            }
            val analyticsEffect =
                BonusHistoryStoreEffect.Analytics.OrderDetailsPressed(orderId)
            val publicEffect = BonusHistoryStoreEffect.Public(
                BonusHistoryEffect.Output.Navigation.OpenOrderDetails(
                    orderId = orderId,
                    isOnline = inputEffect.isOnline
                )
            )

            listOf(
                analyticsEffect,
                publicEffect
            )
        }

        is BonusHistoryEffect.Input.RetryPressed -> {
            val state = states.first()
            val tabContent = contentOf(state, inputEffect.tab)
            // A fullscreen error retries with the skeleton, any other screen type with the
            // progress bar; both keep the tab's selected filter.
            val isFullscreenError = tabContent.contentScreenType == ContentScreenType.FULLSCREEN_ERROR
            listOf(
                firstPageGet(
                    inputEffect.tab,
                    isSkeletonNeeded = isFullscreenError,
                    isProgressBarNeeded = !isFullscreenError,
                    filter = tabContent.selectedFilter,
                )
            )
        }

        is BonusHistoryEffect.Input.NextPageRetryPressed -> {
            val state = states.first()
            listOf(
                nextPageGet(
                    inputEffect.tab,
                    filter = contentOf(state, inputEffect.tab).selectedFilter,
                    isRetry = true,
                )
            )
        }

        is BonusHistoryEffect.Input.RowVisible -> {
            val state = states.first()
            val tab = inputEffect.tab
            val tabContent = contentOf(state, tab)

            // Loading is blocked while a paging error is set or a page is loading, so scrolling
            // neither retries a failed page nor stacks requests.
            val isPaginationEnabled =
                tabContent.pagingState.error == null && !tabContent.pagingState.isLoading

            // Rows shown in the list: operations plus one header per dated day
            val groupedOperationsCount = tabContent.pagingState.operations?.let { operations ->
                operations.byDay().fold(0) { acc, day ->
                    acc + day.operations.count() + (if (day.date != null) 1 else 0)
                }
            }

            // Requests the next page once the visible index reaches the last row. For example, one
            // dated day with 3 operations plus an undated day with 2 gives 3+1+2 = 5 rows, so an
            // index of 4 or more triggers the request. The index >= 1 check keeps an empty list
            // (count 0, threshold -1) from triggering on row 0.
            listOfNotNull(
                nextPageGet(
                    tab,
                    filter = tabContent.selectedFilter,
                    isRetry = false
                ).takeIf {
                    groupedOperationsCount != null &&
                            isPaginationEnabled &&
                            (tabContent.pagingState.receivedItemsCount <
                                    tabContent.pagingState.totalCountOnServer) &&
                            inputEffect.index >= 1 &&
                            inputEffect.index >= groupedOperationsCount - 1
                },
            )
        }
    }
}
