/*
 * Pairs a new-products block's header data, loading state and error with the state of the product
 * carousel drawn beneath it.
 */
package com.lansatec.clubs.appdiscovery.viewstate

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.android.goodscarousel.ProductsCarouselViewState

data class NewProductsCarouselViewState(
  val block: Block,
  val carousel: ProductsCarouselViewState
) {
  data class Block(
    val isLoading: Boolean,
    val error: BaseNetworkError?,
    val relationId: Int,
    val title: String,
    val carouselName: String,
    val actionId: Long,
    val actionLink: String
  )
}
