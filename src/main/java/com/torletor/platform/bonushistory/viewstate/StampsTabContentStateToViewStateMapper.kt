/*
 * Adapts a stamps tab's content into its view state. Each call runs the shared view-parts mapper,
 * which is set up for the stamps tab, and copies each part into the matching field. Several fields
 * are renamed on the way, for example isReloading becomes isFirstPageOperationsListLoading.
 */
package com.torletor.platform.bonushistory.viewstate

import android.content.Context

import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabContent
import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter

internal class StampsTabContentStateToViewStateMapper(
    context: Context,
    formatter: BonusHistoryErrorTextFormatter
) : (BonusHistoryTabContent) -> StampsTabContentViewState {

    /**
     * Built once with the stamps tab type, so every call reuses the same parts mapper.
     */
    private val parts = TabContentViewParts(context, formatter, TabType.STAMPS)

    override fun invoke(
        tab: BonusHistoryTabContent
    ): StampsTabContentViewState {
        val p = parts(tab)
        return StampsTabContentViewState(
            selectedChipType = p.selectedChipType,
            isFirstPageOperationsListLoading = p.isReloading,
            fullScreenErrorViewState = p.fullScreenError,
            contentScreenType = p.contentScreenType,
            showsNothingFound = p.showsNothingFound,
            loadedLazyList = p.rows,
            isPagingLoading = p.isLoadingMore,
            pagingError = p.loadMoreError,
            fromErrorIsPagingLoading = p.isRetryingLoadMore,
        )
    }
}
