/*
 * Renders the loading composable as a composable lambda, passing the caller's composer and fixed
 * change flags while ignoring p2.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SelectionGoodsLoadingContent : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        SelectionGoodsLoading(composer = p1, changed = updateChangedFlags(1))
    }
}
