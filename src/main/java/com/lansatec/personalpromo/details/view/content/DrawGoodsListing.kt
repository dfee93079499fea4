/*
 * Adds the promo goods listing to a lazy list. In the error state it adds a card with a retry
 * button, in the items state it adds the goods rows with an optional composable among them, and in
 * the placeholder state it adds no listing content. A spacer item closes the list in every case.
 * Rows are drawn by the shared listingItems helper with a white background, the given product
 * preview painters and the loading animation color state.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.listingItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * When column is null, its item is still added to the list but draws nothing.
 */
internal fun LazyListScope.drawPromoGoodsListing(
    state: State<Color>,
    painters: MaxiVerticalProductPreviewPainters,
    listeners: ListingViewStateWithListeners,
    column: (@Composable () -> Unit)?,
) {
    // This local helper draws both halves of a split listing with the same background, painters
    // and animation state.
    val listingRow = { it: ListingViewStateWithListeners.Items ->
        listingItems(
            viewStateWithListeners = it,
            itemsBackgroundColor = Color.White,
            maxiVerticalProductPreviewPainters = painters,
            loadingAnimationState = state,
        )
    }
    when (listeners) {
        is ListingViewStateWithListeners.Error -> {
            item {
                // The retry button is disabled while the view state reports loading, so it cannot
                // be pressed again during a reload.
                ErrorWithRefreshButton(
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .background(
                            color = LocalAppColors.current.backgroundSecondary,
                            shape = LocalAppShapes.current.labelShapes.medium
                        ),
                    title = stringResource(id = R.string.promoDetailScreen_skus_failed),
                    buttonText = stringResource(id = R.string.update),
                    enabled = !listeners.viewState.isLoading,
                    onClick = { listeners.listeners.onClick() }
                )
            }
        }
        is ListingViewStateWithListeners.Items -> {
            val rows = listeners.viewState.itemsRows
            // More than four rows: the column goes between the first four rows and the rest
            if (rows.size > 4) {
                // For example, seven rows give a listing of rows 0 to 3, then the column item,
                // then a listing of rows 4 to 6; the copies change only itemsRows and keep the
                // other listener and view state fields.
                listingRow(
                    listeners.copy(
                        viewState = listeners.viewState
                            .copy(
                                itemsRows = rows.take(4)
                            )
                    )
                )
                item {
                    column?.invoke()
                }
                listingRow(
                    listeners.copy(
                        viewState = listeners.viewState
                            .copy(
                                itemsRows = rows.drop(4)
                            )
                    )
                )
            } else {
                listingRow(listeners)
                // With four or fewer rows the column follows all of them, but it is left out when
                // there are no rows at all.
                if (listeners.viewState.itemsRows.isNotEmpty()) {
                    item {
                        column?.invoke()
                    }
                }
            }
        }
        is ListingViewStateWithListeners.Placeholder -> {}
    }
    // The spacer item is added in every state, including the placeholder state.
    item(content = drawGoodsListingSpacer)
}
