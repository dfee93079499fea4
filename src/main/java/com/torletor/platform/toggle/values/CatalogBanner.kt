/*
 * Decodes one banner record with kotlinx.serialization, where SerialName maps snake_case keys onto
 * properties and other properties use their own names as keys.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only doNotShowInStore and badge have defaults, so only they may be absent from input; any other
 * missing key fails decoding.
 */
@Serializable
data class CatalogBanner(
    @SerialName("category_id") val categoryId: List<String>,
    @SerialName("queries") val searchQueries: List<String>,
    @SerialName("id") val actionId: String,
    @SerialName("image_url") val imageUrl: String,
    val line: Int,
    @SerialName("redirect_url") val deeplink: String,
    val title: String,
    @SerialName("show_in_store") val showInStore: List<String>,
    @SerialName("do_not_show_in_store") val doNotShowInStore: List<String>? = null,
    @SerialName("delivery_type") val deliveryType: String,
    val badge: Badge? = null,
    val position: Int
)
