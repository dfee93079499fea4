/*
 * Serializable pairing of one sku with its list of certificates.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityOrderItemsCertsItem(

    val sku: String,
    val certificates: List<LegalEntityOrderItemsCertsItemCertificate>,
)
