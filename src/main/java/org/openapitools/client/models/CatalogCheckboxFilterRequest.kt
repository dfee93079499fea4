package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * فیلتر های چک باکسی
 *
 * @param key فیلد برای فیلتر شدن
 * @param value مقدار فیلتر
 */
@Serializable

data class CatalogCheckboxFilterRequest (

    @SerialName(value = "key")
    val key: kotlin.String,

    @SerialName(value = "value")
    val value: kotlin.Boolean

)
