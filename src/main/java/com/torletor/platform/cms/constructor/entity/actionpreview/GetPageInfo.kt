/*
 * Holds one page's data as a single immutable value: its name, an optional SEO name, settings,
 * constructor content and optional goods.
 */
package com.torletor.platform.cms.constructor.entity.actionpreview

import com.torletor.platform.action_preview.SelectionGoods
import com.torletor.platform.cms.constructor.entity.CmsConstructorData

data class GetPageInfo(
    val name: String,
    val seoName: String?,
    val pageSettings: PageSettings,
    val cmsConstructorData: CmsConstructorData,
    val goods: List<SelectionGoods>?
)
