/*
 * Turns the goods-action details MVI state into the screen's view state. invoke picks one error,
 * with a structure error taking precedence over a selection error. It has errorFormatter word that
 * error and chooses a single follow-up action that drives both the button text and the click
 * behaviour. It then combines the fullscreen error block with the loading flags, the countdown
 * header, the titles and the filter/sort panel. The launch arguments supply the action id and the
 * CMS context, and the Context resolves strings for the button, the sort name and the filter
 * chips.
 */
package com.torletor.platform.goods_action.goods_action_details.android.mapper

import android.content.Context

import com.lansatec.core.error.errors.ApiErrorNew
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.mapper.mapCountdownHeaderInternal
import com.torletor.platform.goods_action.goods_action_details.android.GoodsActionDetailsViewState
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.filtersoneclick.getSortName
import com.torletor.platform.listing.android.filtersoneclick.toViewState
import com.torletor.uikit.components.Snackbars

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class ActionDetailsStateToViewStateMapper(
    private val context: Context,
    private val arguments: ActionDetailsArguments,
    private val errorFormatter: GoodsActionErrorFormatter
) : (GoodsActionDetailsState) -> GoodsActionDetailsViewState {

    override fun invoke(state: GoodsActionDetailsState): GoodsActionDetailsViewState {
        // Only one error is shown at a time, and the title, subtitle, button text and action are
        // all derived from it.
        val error = state.structureError ?: state.selectionError

        val cmsScreenContextParams = GoodsActionDetailsViewState.CmsScreenContextParams(
            actionPlace = arguments.place,
            pageVisitSource = arguments.pageVisitSource,
            sourceWidgetId = arguments.widgetId,
            sourceWidgetName = arguments.widgetName
        )

        // The countdown header is built from the action id plus the two experiment values, so a
        // change in either experiment list alters the header.
        val countdownHeader = mapCountdownHeaderInternal(
            arguments.actionId,
            state.experiments.isTimerAction,
            state.experiments.expHitPriceTimer
        )

        val fullscreenErrorTitle = errorFormatter.getFullscreenErrorTitle(error)
        val fullscreenErrorSubtitle = errorFormatter.getFullscreenErrorSubtitle(error)

        // This condition must stay identical to the one below it, or the button text would not
        // match what the click does.
        val emptyStateActionEffect: GoodsActionDetailsEffect = when {
            // For example, an ApiErrorNew with httpCode 404 leads to ToListing, while any other
            // error, including null, falls through to Retry.
            error is ApiErrorNew && error.httpCode == 404 ->
                GoodsActionDetailsEffect.Navigation.ToListing
            else -> GoodsActionDetailsEffect.Retry
        }

        val emptyStateActionText = when {
            error is ApiErrorNew && error.httpCode == 404 ->
                context.getString(R.string.lp_goods_action_to_listing)
            else -> context.getString(R.string.lp_core_error_android_error_error_btn_text)
        }

        // The error screen stays hidden while the structure reloads and when the formatter returns
        // an empty title, even if an error is present.
        val isFullscreenError = !state.isStructureLoading &&
                fullscreenErrorTitle.isNotEmpty() &&
                (state.structureError != null || state.selectionError != null)

        // A retryable structure error reloads the structure directly; a selection error emits
        // Retry, and a 404 emits the navigation effect.
        val fullScreenErrorAction = if (state.structureError != null && emptyStateActionEffect is GoodsActionDetailsEffect.Retry) {
            GoodsActionDetailsViewState.FullScreenErrorViewState.ClickAction.RetryStructure
        }
        else {
            GoodsActionDetailsViewState.FullScreenErrorViewState.ClickAction.EmitEffect(emptyStateActionEffect)
        }

        // The button spinner covers both the structure load and the first page of goods.
        val isLoadingVisible = state.isStructureLoading || state.goodsItemsState.isFirstPageLoading

        return GoodsActionDetailsViewState(
            actionId = arguments.actionId,
            cmsScreenContextParams = cmsScreenContextParams,
            isStructureLoading = state.isStructureLoading,
            isGoodsLoading = state.goodsItemsState.isFirstPageLoading,
            countdownHeaderViewState = countdownHeader,
            selectionControls = mapSelectionControls(state, context),
            fullScreenErrorViewState = GoodsActionDetailsViewState.FullScreenErrorViewState(
                isVisible = isFullscreenError,
                title = fullscreenErrorTitle,
                subTitle = fullscreenErrorSubtitle,
                buttonText = emptyStateActionText,
                isLoading = isLoadingVisible,
                clickAction = fullScreenErrorAction
            ),
            snackbarViewState = SnackbarViewState(Snackbars.BodyStart.Icon.Error),
            pageTitle = state.headerTitle,
            actionName = state.details.name
        )
    }

    /**
     * The result is null when no selection is attached, so the view gets no filter/sort panel at
     * all.
     */
    private fun mapSelectionControls(
        mviState: GoodsActionDetailsState,
        context: Context
    ): GoodsActionDetailsViewState.SelectionControls? {
        // Both ids must be non-zero, and the model's initial state starts its numeric fields at
        // zero.
        return if (mviState.goodsItemsState.collectionId != 0L &&
            mviState.goodsItemsState.selectionWidgetRelationId != 0
        ) {
            val filters = mviState.filtersState.filtersList
            val isItemsEmpty = mviState.goodsItemsState.items.isNullOrEmpty()
            val isFiltersEmpty = filters.isNullOrEmpty()
            val sortName = getSortName(mviState.sortingState.sortType, context)
            // A null filter list becomes an empty persistent list rather than null.
            val filterViewStates = filters?.map { toViewState(it, context) }?.toImmutableList()
                ?: persistentListOf()
            // For example, with items present and filters null, filters are hidden, sorting is
            // shown, and isOnlySortingVisible is true.
            GoodsActionDetailsViewState.SelectionControls(
                filtersOneClickPanelViewState = FiltersOneClickPanelViewState(
                    isVisible = true,
                    isFiltersVisible = !isFiltersEmpty,
                    isSortingVisible = !isItemsEmpty,
                    isOnlySortingVisible = !isItemsEmpty && isFiltersEmpty,
                    sortingName = sortName,
                    filters = filterViewStates
                )
            )
        } else {
            null
        }
    }
}
