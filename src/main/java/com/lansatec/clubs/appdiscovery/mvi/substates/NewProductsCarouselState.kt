/*
 * Holds the new products carousel state, which starts loading with no error and an empty goods
 * widget.
 */
package com.lansatec.clubs.appdiscovery.mvi.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

data class NewProductsCarouselState(
    val widget: CmsConstructorWidget.Goods = getEmptyGoodsWidget(),
    val error: BaseNetworkError? = null,
    val isLoading: Boolean = true
)
