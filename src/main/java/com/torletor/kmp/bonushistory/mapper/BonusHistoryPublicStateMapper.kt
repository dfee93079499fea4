/*
 * Turns a TabContentState into the screen model for one bonus-history tab. toTabContent picks the
 * screen from contentScreenType, and for both success types flattens the paged operations into
 * rows: each day group from byDay adds an optional date header, then its operation rows.
 * listOverlay, toOperationRow and toBonusHistoryDate supply the overlay, rows and header labels,
 * with today driving the relative dates.
 */
package com.torletor.kmp.bonushistory.mapper

import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.bonushistory.data.TabContentState
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.data.result.BonusHistoryErrorKind
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryDate
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryListOverlay
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryLoadMoreError
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryOperationKind
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryRow
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabContent
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabScreen
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperationDirection
import com.torletor.kmp.loyalty.bonushistory.usecase.byDay
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import kotlinx.datetime.plus

/**
 * today is used only to label date headers, and onlineReceiptsFeatureEnabled only affects
 * opensOrder on each operation row.
 */
public fun TabContentState.toTabContent(
    today: LocalDate,
    onlineReceiptsFeatureEnabled: Boolean,
): BonusHistoryTabContent {
    val tabScreen = when (contentScreenType) {
        ContentScreenType.INITIAL_LOADING -> BonusHistoryTabScreen.InitialLoading
        // A FULLSCREEN_ERROR state with no stored fullScreenError still shows an error screen,
        // using an UNKNOWN-kind error with every other field null.
        ContentScreenType.FULLSCREEN_ERROR -> BonusHistoryTabScreen.Error(
            error = fullScreenError ?: BonusHistoryError(kind = BonusHistoryErrorKind.UNKNOWN),
            isRetrying = fullScreenErrorButtonLoading,
        )
        ContentScreenType.FULLSCREEN_EMPTY -> BonusHistoryTabScreen.Empty
        // Both success types build the same Content screen; a null operations list yields an empty
        // row list rather than failing.
        ContentScreenType.SUCCESS,
        ContentScreenType.SUCCESS_WITH_NESTED_ERROR -> BonusHistoryTabScreen.Content(
            rows = arrayListOf<BonusHistoryRow>().apply {
                (pagingState.operations ?: emptyList()).byDay().forEach { day ->
                    val dateHeader = day.date?.let { date ->
                        BonusHistoryRow.DateHeader(date = date.toBonusHistoryDate(today))
                    }
                    // listOfNotNull drops the header when the group has no date, so that group's
                    // operations follow the previous rows with no header between them.
                    addAll(listOfNotNull(dateHeader))
                    addAll(day.operations.map { operation ->
                        operation.toOperationRow(
                            onlineReceiptsFeatureEnabled = onlineReceiptsFeatureEnabled,
                        )
                    })
                }
            },
            isReloading = isFirstPageLoading,
            overlay = listOverlay(),
            isLoadingMore = pagingState.isLoading,
            loadMoreError = pagingState.error?.let { error ->
                BonusHistoryLoadMoreError(
                    error = error,
                    isRetrying = pagingState.fromErrorIsLoading,
                )
            },
        )
    }
    return BonusHistoryTabContent(
        selectedFilter = selectedFilter,
        screen = tabScreen,
    )
}

/**
 * Returns null whenever the first page is loading, whatever the error or list state; otherwise a
 * stored fullScreenError wins over emptiness, and NothingFound needs a non-null empty list, so a
 * null list gives no overlay.
 */
private fun TabContentState.listOverlay(): BonusHistoryListOverlay? {
    if (isFirstPageLoading) {
        return null
    }

    return when {
        fullScreenError != null -> BonusHistoryListOverlay.ReloadFailed(
            error = fullScreenError,
            isRetrying = fullScreenErrorButtonLoading,
        )
        pagingState.operations?.isEmpty() == true -> BonusHistoryListOverlay.NothingFound
        else -> null
    }
}

private fun LoyaltyOperation.toOperationRow(
    onlineReceiptsFeatureEnabled: Boolean,
): BonusHistoryRow.Operation {
    // The first two operation types accrue bonuses, the other two write them off.
    val direction = when (type.ordinal) {
        // Any ordinal outside 0 to 3 throws NoWhenBranchMatchedException, which fails the mapping
        // of the whole tab.
        0, 1 -> LoyaltyOperationDirection.ACCRUAL
        2, 3 -> LoyaltyOperationDirection.WRITE_OFF
        else -> throw NoWhenBranchMatchedException()
    }
    // opensOrder is true only when the feature flag is on and the operation has a receipt; with
    // the flag off no row opens an order.
    return BonusHistoryRow.Operation(
        title = comment,
        amount = amount,
        kind = direction.toBonusHistoryOperationKind(),
        receipt = receipt,
        isOnline = isOnline,
        opensOrder = onlineReceiptsFeatureEnabled && receipt != null,
    )
}

private fun LoyaltyOperationDirection.toBonusHistoryOperationKind(): BonusHistoryOperationKind =
    when (this) {
        LoyaltyOperationDirection.ACCRUAL -> BonusHistoryOperationKind.ACCRUAL
        LoyaltyOperationDirection.WRITE_OFF -> BonusHistoryOperationKind.WRITE_OFF
    }

private fun LocalDate.toBonusHistoryDate(today: LocalDate): BonusHistoryDate =
    when {
        this == today -> BonusHistoryDate.Today
        // Yesterday is checked before the year comparison, and plus rolls across month and year
        // ends, so with today on the first of January the last day of the previous year still
        // reads Yesterday rather than Earlier.
        this == today.plus(-1L, DateTimeUnit.DAY) -> BonusHistoryDate.Yesterday
        // month.number gives 1 to 12; any other date in today's year, including a later one,
        // becomes ThisYear.
        year == today.year -> BonusHistoryDate.ThisYear(day = day, month = month.number)
        else -> BonusHistoryDate.Earlier(day = day, month = month.number, year = year)
    }
