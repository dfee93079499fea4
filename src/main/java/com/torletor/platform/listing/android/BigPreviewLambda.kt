/*
 * Composable content that calls BigPreview with the captured listing items, painters, preview data
 * and two flags, in a different order from the constructor's; the Composer and change flags given
 * to invoke are ignored.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.ListingViewStateWithListeners.Items
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class BigPreviewLambda(
    private val data: VerticalProductPreviewData,
    private val items: Items,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val flag: Boolean,
    private val flag2: Boolean) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        BigPreview(items, painters, data, flag, flag2)
    }
}
