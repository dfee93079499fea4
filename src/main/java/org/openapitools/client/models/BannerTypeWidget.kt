/*
 * Banner widget for kotlinx.serialization: relation id, name, denyAutoscroll flag and banner
 * items, all required since none has a default.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable

data class BannerTypeWidget (

    @SerialName(value = "relationId")
    val relationId: kotlin.Long,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "denyAutoscroll")
    val denyAutoscroll: kotlin.Boolean,

    @SerialName(value = "items")
    val items: kotlin.collections.List<BannerTypeWidgetItem>

) {


}
