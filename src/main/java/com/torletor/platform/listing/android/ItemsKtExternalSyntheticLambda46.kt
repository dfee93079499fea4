/*
 * Holds every argument VerticalProductItem_pzZJ40c needs except the Composer and flags, and
 * replays them in constructor order on each call, taking the Composer from the first argument.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposes a vertical product item.
class ItemsKtExternalSyntheticLambda46(
    val value: Long,
    val items: ListingViewStateWithListeners.Items,
    val painters: MaxiVerticalProductPreviewPainters,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val firstData: VerticalProductPreviewData,
    val secondData: VerticalProductPreviewData,
    val rowData: ListingViewState.Items.VerticalProductRowData,
    val thirdFlag: Boolean,
    i: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val updateChangedFlags = updateChangedFlags(1)
        // Keep this order: firstFlag and secondFlag sit next to each other with the same type, as
        // do firstData and secondData. Swapping either pair still compiles but passes the wrong
        // values.
        VerticalProductItem_pzZJ40c(this.value, this.items, this.painters, this.firstFlag, this.secondFlag, this.firstData, this.secondData, this.rowData, this.thirdFlag, composer, updateChangedFlags)
        return Unit
    }
}
