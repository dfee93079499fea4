/*
 * Maps the bonuses tab's public content state to its view state. It runs the shared
 * TabContentViewParts builder with the LOYALTY_BONUS tab type, then copies the results into fields
 * with bonus-specific names.
 */
package com.torletor.platform.bonushistory.viewstate

import android.content.Context
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabContent
import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter

internal class BonusesTabContentStateToViewStateMapper(
    context: Context,
    errorTextFormatter: BonusHistoryErrorTextFormatter,
) : (BonusHistoryTabContent) -> BonusesTabContentViewState {

    /**
     * The builder is created once per mapper, and the type argument is what ties this shared
     * builder to the bonuses tab.
     */
    private val parts = TabContentViewParts(
        context = context,
        errorTextFormatter = errorTextFormatter,
        type = TabType.LOYALTY_BONUS,
    )

    override fun invoke(
        bonusesState: BonusHistoryTabContent,
    ): BonusesTabContentViewState {
        val viewParts = parts(bonusesState)
        // Some fields are renamed: isReloading becomes isFirstPageOperationsListLoading,
        // isLoadingMore becomes isPagingLoading, and isRetryingLoadMore becomes
        // fromErrorIsPagingLoading.
        return BonusesTabContentViewState(
            selectedChipType = viewParts.selectedChipType,
            isFirstPageOperationsListLoading = viewParts.isReloading,
            fullScreenErrorViewState = viewParts.fullScreenError,
            contentScreenType = viewParts.contentScreenType,
            showsNothingFound = viewParts.showsNothingFound,
            loadedLazyList = viewParts.rows,
            isPagingLoading = viewParts.isLoadingMore,
            pagingError = viewParts.loadMoreError,
            fromErrorIsPagingLoading = viewParts.isRetryingLoadMore,
        )
    }
}
