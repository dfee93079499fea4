package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param sku SKU товара
 * @param certificates Сертификаты товара
 */

@Serializable

data class LegalEntityOrderItemsCertsItem (

    /* SKU товара */
    @SerialName(value = "sku")
    val sku: kotlin.String,

    @SerialName(value = "certificates")
    val certificates: kotlin.collections.List<LegalEntityOrderItemsCertsItemCertificate>

)
