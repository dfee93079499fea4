/*
 * Holds three optional flags keyed by property name; absent JSON fields stay null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class Return (

    val showCartItemModifyNotices: Boolean? = null,

    val goodsCarouselList: Boolean? = null,

    val showCartLookupNotices: Boolean? = null

)
