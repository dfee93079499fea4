/*
 * Describes everything the bonuses tab draws: the selected filter chip, first page loading, an
 * optional full-screen error, the content screen type, a nothing-found flag, the loaded rows and
 * the paging state.
 */
package com.torletor.platform.bonushistory.viewstate

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import kotlinx.collections.immutable.ImmutableList

/**
 * A null fullScreenErrorViewState or pagingError means that kind of error is not set.
 */
data class BonusesTabContentViewState(
    val selectedChipType: LoyaltyHistoryFilter,
    val isFirstPageOperationsListLoading: Boolean,
    val fullScreenErrorViewState: FullScreenErrorViewState?,
    val contentScreenType: ContentScreenType,
    val showsNothingFound: Boolean,
    val loadedLazyList: ImmutableList<LazyListItemViewState>,
    val isPagingLoading: Boolean,
    val pagingError: BaseNetworkError?,
    val fromErrorIsPagingLoading: Boolean,
)
