package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param image Адрес относительно Base URL
 * @param rulesFull Полное описание скидки (HTML text)
 * @param validityStartDate Дата начала в формате RFC 3339
 * @param validityEndDate Дата окончания в формате RFC 3339
 */

@Serializable

data class MassCouponResponse (

    @SerialName(value = "barcode")
    val barcode: kotlin.String? = null,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "image")
    val image: kotlin.String? = null,

    @SerialName(value = "rulesFull")
    val rulesFull: kotlin.String? = null,

    @SerialName(value = "validityStartDate")
    val validityStartDate: kotlin.String? = null,

    @SerialName(value = "validityEndDate")
    val validityEndDate: kotlin.String? = null,

    @SerialName(value = "discountValue")
    val discountValue: kotlin.String? = null

){

}
