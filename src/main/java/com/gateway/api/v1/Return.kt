/*
 * Serializable holder of three optional flags; an absent key decodes to null rather than false.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Return (

    val showCartItemModifyNotices: Boolean? = null,

    val goodsCarouselList: Boolean? = null,

    val showCartLookupNotices: Boolean? = null

)
