/*
 * Builds a blank goods widget, filled with zeros, empty strings, an empty list, false or null, as
 * the carousel state's default.
 */
@file:JvmName("NewProductsCarouselStateKt")

package com.lansatec.clubs.appdiscovery.mvi.substates

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

fun getEmptyGoodsWidget() = CmsConstructorWidget.Goods(
    0,
    "",
    "",
    0L,
    "",
    CmsConstructorWidget.PaginationState(nextPageLoadingItemType = null),
    emptyList(),
    "",
    "",
    false,
    null
)
