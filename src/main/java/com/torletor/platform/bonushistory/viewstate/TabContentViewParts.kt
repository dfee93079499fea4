/*
 * Turns one tab's public content state into the parts its view needs: the selected filter chip,
 * which screen variant to show, the mapped rows, and the loading and error flags. invoke branches
 * on the screen kind. Initial loading, empty and error screens all carry no rows, while a Content
 * screen maps its rows through a mapper built once per instance from the context and tab type.
 * Fullscreen errors, whether from an Error screen or from a reload failure over Content, share one
 * helper that gets the title and subtitle from the formatter.
 */
package com.torletor.platform.bonushistory.viewstate

import android.content.Context
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.bonushistory.data.ContentScreenType
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryListOverlay
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabContent
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryTabScreen
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.platform.bonushistory.BonusHistoryErrorTextFormatter
import com.torletor.platform.bonushistory.mapper.toAndroidError
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal class TabContentViewParts(
    context: Context,
    val errorTextFormatter: BonusHistoryErrorTextFormatter,
    type: TabType
) {

    private val rowsMapper = LazyListItemStateToViewStateMapper(
        context
,
        type
    )

    /**
     * With a ReloadFailed overlay the screen type stays SUCCESS, so the rows and a fullscreen
     * error are set together. A NothingFound overlay only sets showsNothingFound. A load-more
     * failure becomes a plain network error without formatter text, and isRetryingLoadMore is
     * false when there is no such failure.
     */
    operator fun invoke(content: BonusHistoryTabContent) = when (val screen = content.screen) {
        BonusHistoryTabScreen.InitialLoading -> Parts(
            selectedChipType = content.selectedFilter,
            contentScreenType = ContentScreenType.INITIAL_LOADING,
            rows = persistentListOf(),
        )

        BonusHistoryTabScreen.Empty -> Parts(
            selectedChipType = content.selectedFilter,
            contentScreenType = ContentScreenType.FULLSCREEN_EMPTY,
            rows = persistentListOf(),
        )

        is BonusHistoryTabScreen.Error -> Parts(
            selectedChipType = content.selectedFilter,
            fullScreenError = screen.error.toFullscreenError(screen.isRetrying),
            contentScreenType = ContentScreenType.FULLSCREEN_ERROR,
            rows = persistentListOf(),
        )

        is BonusHistoryTabScreen.Content -> Parts(
            selectedChipType = content.selectedFilter,
            isReloading = screen.isReloading,
            fullScreenError = (screen.overlay as? BonusHistoryListOverlay.ReloadFailed)
                ?.let { it.error.toFullscreenError(it.isRetrying) },
            contentScreenType = ContentScreenType.SUCCESS,
            showsNothingFound = screen.overlay == BonusHistoryListOverlay.NothingFound,
            rows = rowsMapper(screen.rows),
            isLoadingMore = screen.isLoadingMore,
            loadMoreError = screen.loadMoreError?.error?.toAndroidError(),
            isRetryingLoadMore = screen.loadMoreError?.isRetrying ?: false,
        )
    }

    /**
     * Converts to the Android error once and feeds that same error to both the title and the
     * subtitle.
     */
    private fun BonusHistoryError.toFullscreenError(isRetrying: Boolean): FullScreenErrorViewState {
        val error = toAndroidError()
        return FullScreenErrorViewState(
            isRetrying,
            errorTextFormatter.getFullscreenErrorTitle(error),
            errorTextFormatter.getFullscreenErrorSubtitle(error)
        )
    }

    /**
     * The defaults cover fields that only the Content branch sets, so the other screens leave
     * these flags false and these errors null.
     */
    data class Parts(
        val selectedChipType: LoyaltyHistoryFilter,
        val isReloading: Boolean = false,
        val fullScreenError: FullScreenErrorViewState? = null,
        val contentScreenType: ContentScreenType,
        val showsNothingFound: Boolean = false,
        val rows: ImmutableList<LazyListItemViewState>,
        val isLoadingMore: Boolean = false,
        val loadMoreError: BaseNetworkError? = null,
        val isRetryingLoadMore: Boolean = false,
    )
}
