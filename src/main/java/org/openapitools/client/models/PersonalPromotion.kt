/*
 * Holds one personal promotion as a kotlinx.serialization data class, with each property bound by
 * @SerialName to a JSON key of the same name. Dates, discount and barcode stay plain strings, and
 * nested images decode as PersonalPromotionImage.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json configuration, every property without a default must be present when
 * decoding. Nullable ones like subtitle may hold null but cannot be left out. Only restriction may
 * be omitted, and it then becomes null.
 */
@Serializable

data class PersonalPromotion (

    @SerialName("id")
    val id: kotlin.String,

    @SerialName("contentGuid")
    val contentGuid: kotlin.String,

    @SerialName("isSkusAvailable")
    val isSkusAvailable: kotlin.Boolean,

    @SerialName("title")
    val title: kotlin.String,

    @SerialName("subtitle")
    val subtitle: kotlin.String?,

    @SerialName("description")
    val description: kotlin.String?,

    @SerialName("discount")
    val discount: kotlin.String,

    @SerialName("image")
    val image: PersonalPromotionImage?,

    @SerialName("backgroundImage")
    val backgroundImage: PersonalPromotionImage?,

    @SerialName("validityStartDate")
    val validityStartDate: kotlin.String,

    @SerialName("validityEndDate")
    val validityEndDate: kotlin.String,

    @SerialName("barcodeType")
    val barcodeType: kotlin.String,

    @SerialName("barcode")
    val barcode: kotlin.String,

    @SerialName("enabled")
    val enabled: kotlin.Boolean,

    @SerialName("offerType")
    val offerType: kotlin.String,

    @SerialName("rulesFull")
    val rulesFull: kotlin.String,

    @SerialName("restriction")
    val restriction: kotlin.String? = null

)
