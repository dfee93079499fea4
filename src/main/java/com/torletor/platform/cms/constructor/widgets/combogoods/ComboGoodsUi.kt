/*
 * UI model for one combo: its id and a preview row per goods item, each keyed by goods id.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewSlimData

internal data class ComboGoodsUi(
    val comboId: Long,
    val items: List<Item>,
) {
    data class Item(
        val goodsId: String,
        val data: HorizontalProductPreviewSlimData,
    )
}
