/*
 * Maps a JSON gift object, whose keys are snake_case, onto typed Kotlin properties with
 * kotlinx.serialization. The nullable fields default to null, so they may be absent from the
 * input. The two dates are @Contextual, so the Json instance must have an OffsetDateTime
 * serializer registered before it decodes or encodes a Gift.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

    /**
 * @param customerGroup Id of group.
 * @param startDate Time start
 * @param endDate Time end
 */
@Serializable

data class Gift (

    @SerialName(value = "id") val id: Long,

    @SerialName(value = "title") val title: String,

    @SerialName(value = "customer_group") val customerGroup: Long,

    @SerialName(value = "type") val type: Gift.Type,

    @SerialName(value = "is_completed") val isCompleted: Boolean,

    @SerialName(value = "reward") val reward: String,

    @SerialName(value = "show_as_promocode") val showAsPromocode: Boolean,

    @SerialName(value = "show_as_barcode") val showAsBarcode: Boolean,

    @SerialName(value = "is_redeemed") val isRedeemed: Boolean,

    @SerialName(value = "image_url") val imageUrl: String? = null,

    @SerialName(value = "value") val value: String? = null,

    @SerialName(value = "start_date") @Contextual val startDate: OffsetDateTime? = null,

    @SerialName(value = "end_date") @Contextual val endDate: OffsetDateTime? = null

) {

    /**
     * Values: bonus,coupon_p,coupon_r
     */
    @Serializable
    enum class Type(val value: kotlin.String) {

        @SerialName(value = "bonus") BONUS("bonus"),
        @SerialName(value = "coupon_p") COUPON_P("coupon_p"),
        /**
         * The value property repeats each serial name for code that needs the raw string.
         */
        @SerialName(value = "coupon_r") COUPON_R("coupon_r");

    }

}
