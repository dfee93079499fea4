/*
 * Turns a combo listing state into what the screen shows: the title plus exactly one content
 * state, chosen by priority as error, then empty, then loading, then content. Only the content
 * branch runs the shared item mapper, which is built once and formats the cards and prices. The
 * error branch gets its texts from the error formatter and picks which retry its button triggers.
 */
package com.torletor.platform.combo.combolisting.android

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.combo.ComboErrorFormatter
import com.torletor.platform.combo.combolisting.mvi.ComboListingState
import com.torletor.platform.combo.items.ComboItemsViewStateMapper
import com.torletor.platform.combo.items.NextPageLoadingUiType
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.goods.android.mapper.PricesStateMapper

internal class ComboListingStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: ComboErrorFormatter
) : (ComboListingState) -> ComboListingViewState {

    /**
     * Created once per mapper instance and reused on every invoke.
     */
    private val sharedMapper = ComboItemsViewStateMapper(
        context = context,
        pricesStateMapper = PricesStateMapper(context)
    )

    override fun invoke(state: ComboListingState): ComboListingViewState {
        val items = state.comboItems
        // When both errors are set, the structure error wins, so the screen shows it and its retry
        // first.
        val displayError = state.structureError ?: state.firstPageError

        // Branch order matters. An error stays on screen even while its retry loads, and the empty
        // state appears only when nothing is loading.
        val contentState = when {
            displayError != null -> {
                ComboListingViewState.ContentState.Error(
                    title = errorFormatter.getFullscreenErrorTitle(
                        displayError
                    ),
                    subtitle = errorFormatter.getFullscreenErrorSubtitle(
                        displayError
                    ),
                    buttonText =
                    context.getString(
                        R.string.lp_core_error_android_error_error_btn_text
                    ),
                    action = if (state.structureError != null) {
                        // Example: with structureError set, the action is RETRY_STRUCTURE whatever
                        // firstPageError holds. With only firstPageError set, the next branch
                        // gives RETRY_FIRST_PAGE.
                        ComboListingViewState.RetryAction.RETRY_STRUCTURE
                    } else {
                        ComboListingViewState.RetryAction.RETRY_FIRST_PAGE
                    },
                    buttonLoading = state.structureLoading || items.paginationState.isFirstPageLoading
                )
            }

            // All four conditions must hold for Empty. If the payload is resolved but the first
            // page is still loading, the state falls through to Loading.
            items.isPayloadResolved &&
                    !state.structureLoading &&
                    !items.paginationState.isFirstPageLoading &&
                    items.loadedCombos.isEmpty() -> {
                ComboListingViewState.ContentState.Empty
            }

            // Reached only with no error and no empty result. Any structure or first-page load
            // shows the loading state instead of items already loaded.
            items.paginationState.isFirstPageLoading || state.structureLoading -> {
                ComboListingViewState.ContentState.Loading
            }

            else -> {
                // Item mapping happens only here, so the error and loading states never pay for
                // it.
                val mappedItemsState = sharedMapper.map(items)

                ComboListingViewState.ContentState.Content(
                    comboItems = mappedItemsState.items,
                    isAdultCheckPassed = mappedItemsState.isAdultCheckPassed,
                    nextPageLoadingItemType = when (val it = items.paginationState.nextPageLoadingItemType) {
                        // Shows no next-page item when pagination reports none. An error item
                        // carries whether its retry is running.
                        null -> null
                        is NextPageLoadingItemType.Error -> NextPageLoadingUiType.Error(it.isLoading)
                        is NextPageLoadingItemType.Loading -> NextPageLoadingUiType.Loading
                    }
                )
            }
        }

        return ComboListingViewState(
            title = state.title,
            contentState = contentState
        )
    }
}
