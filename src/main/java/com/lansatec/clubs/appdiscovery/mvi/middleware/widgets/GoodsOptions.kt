/*
 * Serializable goods settings holding one pagination window (an offset and a limit), with the
 * serial name Goods.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.widgets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Goods")
data class GoodsOptions(val pagination: Pagination) {
    @Serializable
    data class Pagination(val offset: Int, val limit: Int)
}
