/*
 * Composable content that calls CurrentPreview with the captured preview data, listing items,
 * painters and one flag, in constructor order; the Composer and flags given to invoke are not
 * forwarded.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.ListingViewStateWithListeners.Items
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class CurrentPreviewLambda(
    private val data: VerticalProductPreviewData,
    private val items: Items,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val flag: Boolean) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        CurrentPreview(data, items, painters, flag)
    }
}
