/*
 * Fills a lazy list with one entry per combo item, followed by at most one tail entry chosen by
 * the next-page state: a loading placeholder, an error view, or nothing. Items are drawn through
 * ComboCarouselContentItem, which also receives the item list. The error tail is drawn through
 * ComboCarouselTailErrorContent, which receives TailErrorCallback.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.combo.items.NextPageLoadingUiType
import com.torletor.uikit.extensions.loading

internal class ComboCarouselListContent(
    private val state: ComboCarouselViewState,
    private val callback8: TailErrorCallback,
    private val callback3: ComboItemPrimaryCallback,
    private val callback5: ComboItemSecondaryCallback,
    private val callback6: ComboItemExtraCallback,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The items are read once, so the keys and ComboCarouselContentItem work on the same list.
        val content = state.items
        // A key joins the index and the comboId, so index 2 with comboId 15 gives "2_15". The same
        // comboId at two positions still gets two different keys.
        scope.itemsIndexed(
            items = content,
            key = { index, item -> "${index}_${item.comboId}" },
            itemContent = ComboCarouselContentItem(content, state, callback3, callback5, callback6),
        )
        // Both tail keys are fixed strings, so the list has at most one loading or error slot
        // after the items.
        when (val pagingUi = state.nextPageLoadingItemType) {
            is NextPageLoadingUiType.Loading -> {
                scope.item(
                    key = "combo-carousel-tail-loading",
                    content = {
                        Box(
                            modifier = Modifier
                                .size(
                                    width = 80.dp,
                                    height = 80.dp,
                                )
                                .loading(
                                    alphaFrom = 50f,
                                )
                        )
                    },
                )
            }

            is NextPageLoadingUiType.Error -> {
                val errorType = pagingUi
                // The error view gets the error state itself together with callback8.
                val errorContent = ComboCarouselTailErrorContent(errorType, callback8)
                scope.item(
                    key = "combo-carousel-tail-error",
                    content = errorContent,
                )
            }

            null -> Unit
        }
    }
}
