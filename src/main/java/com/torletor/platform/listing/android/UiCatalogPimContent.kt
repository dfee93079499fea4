/*
 * Builds the item content lambda for a lazy catalog list, drawing each CategoryRow with
 * RectSquare, SquareRect or TripleSquare according to its subtype. Every branch gets the same
 * padding and height, the advertising click callback, and the user's adult flag. When listeners is
 * null, the advertising click falls back to a no-op and isUserAdult to false.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.torletor.platform.listing.android.uicatalog.CategoryRow
import com.torletor.platform.listing.android.uicatalog.RectSquare
import com.torletor.platform.listing.android.uicatalog.SquareRect
import com.torletor.platform.listing.android.uicatalog.TripleSquare

internal class UiCatalogPimContent(
    private val items: List<CategoryRow>,
    private val padding: Dp,
    private val height: Dp,
    private val listeners: UiCatalogListeners?,
) {
    /**
     * The index must lie within items. The adult-check and click wrappers are remembered with
     * listeners as the key, so they keep the same instance across recompositions until a different
     * listeners object arrives.
     */
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (val item = items[index]) {
            is CategoryRow.RectSquare -> RectSquare(
                item,
                padding,
                height,
                listeners?.onAdvertisingClick ?: {},
                remember(listeners) { CatalogAdultCheck1(listeners) },
                remember(listeners) { CatalogClick1(listeners) },
                listeners?.isUserAdult ?: false,
            )

            is CategoryRow.SquareRect -> SquareRect(
                item,
                padding,
                height,
                listeners?.onAdvertisingClick ?: {},
                remember(listeners) { CatalogAdultCheck2(listeners) },
                remember(listeners) { CatalogClick2(listeners) },
                listeners?.isUserAdult ?: false,
            )

            is CategoryRow.Triple -> TripleSquare(
                item,
                padding,
                height,
                listeners?.onAdvertisingClick ?: {},
                remember(listeners) { CatalogAdultCheck3(listeners) },
                remember(listeners) { CatalogClick3(listeners) },
                listeners?.isUserAdult ?: false,
            )
        }
    }
}
