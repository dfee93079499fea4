/*
 * Turns the list's domain state into the screen's view state. It picks exactly one content type
 * and, when items are shown, converts each action into a banner model. It is called as a plain
 * function. The error formatter is its only dependency and supplies the fullscreen error texts.
 */
package com.torletor.platform.goods_action.goods_action_list.android.mapper

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType
import kotlinx.collections.immutable.toImmutableList

class GoodsActionsListStateToViewStateMapper(
    val errorFormatter: GoodsActionErrorFormatter
) : (GoodsActionsListState) -> GoodsActionsListViewState {

    override fun invoke(params: GoodsActionsListState): GoodsActionsListViewState {
        val itemsState = params.itemsState
        val commonError = params.commonError
        val isFirstPageLoading = itemsState.isFirstPageLoading
        val items = itemsState.items
        // The order of the branches decides the screen. First-page loading beats everything else.
        // Next, an empty list with no error shows the placeholder. Next, any error shows the error
        // screen, even when items exist. Items are shown only when none of these apply. For
        // example, three items plus a non-null error gives Error, not Items.
        return GoodsActionsListViewState(
            contentType = if (isFirstPageLoading) {
                GoodsActionsListViewState.ContentType.Loader
            } else if (items.isEmpty() && commonError == null) {
                GoodsActionsListViewState.ContentType.Placeholder
            } else if (commonError != null) {
                GoodsActionsListViewState.ContentType.Error(
                    title = errorFormatter.getFullscreenErrorTitle(commonError),
                    subTitle = errorFormatter.getFullscreenErrorSubtitle(commonError),
                    isLoading = isFirstPageLoading
                )
            } else {
                // Null image and marking fields become empty strings. The bottom loader is visible
                // only when the next-page type is Loading.
                GoodsActionsListViewState.ContentType.Items(
                    items = items.map { action ->
                        GoodsActionsListViewState.ActionBanner(
                            actionId = action.actionId.toInt(),
                            imageUrl = action.image.orEmpty(),
                            actionName = action.name,
                            advtText = action.markingAdvertiser.orEmpty(),
                            advtReference = action.markingToken.orEmpty()
                        )
                    }.toImmutableList(),
                    bottomLoaderType = itemsState.nextPageLoadingItemType,
                    bottomLoaderVisible = itemsState.nextPageLoadingItemType is NextPageLoadingItemType.Loading,
                    needScrollItemsToTop = itemsState.needScrollItemsToTop
                )
            }
        )
    }
}
