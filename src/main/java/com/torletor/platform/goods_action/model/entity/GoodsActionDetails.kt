package com.torletor.platform.goods_action.model.entity

import com.torletor.platform.cms.constructor.entity.CmsConstructorListItem
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

/**
 * Детальная модель акции.
 * @see GoodsAction
 */
data class GoodsActionDetails(
    val name: String,
    val items: List<CmsConstructorListItem>,
    val cmsConstructorWidgets: List<CmsConstructorWidget>
)
