/*
 * Holds optional company, address and flag values that kotlinx.serialization maps to and from one
 * serialized object, with one key per property.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes as null instead of
 * failing; only addressVSD is read and written under a different key, "AddressVSD".
 */
@Serializable
data class ProData(
    @SerialName("AddressVSD") val addressVSD: String? = null,
    val companyAddressId: String? = null,
    val companyKey: String? = null,
    val companyName: String? = null,
    val companyITN: String? = null,
    val debitorKey: String? = null,
    val alcoEnabled: Boolean? = null,
    val vetCertificateRequired: Boolean? = null,
    val vetEnabled: Boolean? = null,
    val edoEnabled: Boolean? = null,
    val addressEgais: String? = null,
    val addressMercury: String? = null,
    val zMarkType: String? = null,
    val egaisAddressId: String? = null,
    val mercuryAddressId: String? = null,
    val vetOwnNeeds: Boolean? = null,
    val markOwnNeeds: Boolean? = null,
    val osuPilot: Boolean? = null,
    val osuOwnNeeds: Boolean? = null,
)
