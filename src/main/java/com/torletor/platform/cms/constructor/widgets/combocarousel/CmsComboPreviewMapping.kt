/*
 * Converts CMS carousel previews into the combo module's ComboPreview objects field by field,
 * keeping their order.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.combo.ComboPreview

internal fun List<CmsConstructorWidget.ComboCarousel.ComboPreview>.toComboPreviews(): ArrayList<ComboPreview> {
    // The ArrayList is presized to the input size, and an empty input gives an empty list.
    return mapTo(ArrayList(size)) { preview ->
        ComboPreview(
            comboId = preview.id,
            title = preview.title,
            goodsIds = preview.comboGoodsIds,
            description = preview.description,
            imageUrl = preview.imageUrl
        )
    }
}
