package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.torletor.platform.listing.android.uicatalog.CategoryRow
import com.torletor.platform.listing.android.uicatalog.RectSquare
import com.torletor.platform.listing.android.uicatalog.SquareRect
import com.torletor.platform.listing.android.uicatalog.TripleSquare

/**
 * Draws one category row per index, choosing the layout by the CategoryRow subtype.
 */
internal class UiCatalogPimContent(
    private val items: List<CategoryRow>,
    private val padding: Dp,
    private val height: Dp,
    private val listeners: UiCatalogListeners?,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Handlers are remembered by listeners, so they are rebuilt only when a different
        // listeners object arrives. With null listeners, isUserAdult falls back to false and every
        // handler does nothing.
        when (val item = items[index]) {
            is CategoryRow.RectSquare -> RectSquare(
                rowData = item,
                padding = padding,
                height = height,
                onAdvertisingClick = listeners?.onAdvertisingClick,
                onAdultCheck = remember(listeners) { CatalogAdultCheck1(listeners) },
                onClick = remember(listeners) { CatalogClick1(listeners) },
                isUserAdult = listeners?.isUserAdult ?: false,
            )

            is CategoryRow.SquareRect -> SquareRect(
                rowData = item,
                padding = padding,
                height = height,
                onAdvertisingClick = listeners?.onAdvertisingClick,
                onAdultCheck = remember(listeners) { CatalogAdultCheck2(listeners) },
                onClick = remember(listeners) { CatalogClick2(listeners) },
                isUserAdult = listeners?.isUserAdult ?: false,
            )

            is CategoryRow.Triple -> TripleSquare(
                rowData = item,
                padding = padding,
                height = height,
                onAdvertisingClick = listeners?.onAdvertisingClick,
                onAdultCheck = remember(listeners) { CatalogAdultCheck3(listeners) },
                onClick = remember(listeners) { CatalogClick3(listeners) },
                isUserAdult = listeners?.isUserAdult ?: false,
            )
        }
    }
}
