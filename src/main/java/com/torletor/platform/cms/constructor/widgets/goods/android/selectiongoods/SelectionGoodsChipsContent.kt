/*
 * Wraps the chips composable as a two-argument composable lambda. It passes the captured items,
 * selected id and select handler through with the caller's composer.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.listing.android.ChipsViewState

class SelectionGoodsChipsContent(

    private val chipsItems: List<ChipsViewState.ChipsItem>,
    private val selectedItemId: String,
    private val onSelect: (String?) -> Unit,
    // Not used: recomposition always passes updateChangedFlags(1)
    changed: Int,

) : Function2<Composer?, Int, Unit> {

    /**
     * p2 is ignored, so the chips composable gets the same fixed change flags on every call,
     * whatever the caller passes.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        SelectionGoodsChips(
            chipsItems = chipsItems,
            selectedItemId = selectedItemId,
            onSelect = onSelect,
            composer = p1,
            changed = updateChangedFlags(1),
        )
    }
}
