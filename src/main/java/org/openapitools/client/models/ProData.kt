/*
 * Holds optional text and flag values that kotlinx.serialization maps to and from JSON, each under
 * the key given in its SerialName, with every field nullable and defaulting to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, JSON missing any key still decodes and leaves it null.
 * Under default Json settings, null properties are left out when encoding. Keys must match case
 * exactly, so AddressVSD keeps its capital A.
 */
@Serializable

data class ProData (

    @SerialName("AddressVSD")
    val addressVSD: String? = null,

    @SerialName("companyAddressId")
    val companyAddressId: String? = null,

    @SerialName("companyKey")
    val companyKey: String? = null,

    @SerialName("companyName")
    val companyName: String? = null,

    @SerialName("companyITN")
    val companyITN: String? = null,

    @SerialName("debitorKey")
    val debitorKey: String? = null,

    @SerialName("alcoEnabled")
    val alcoEnabled: Boolean? = null,

    @SerialName("vetCertificateRequired")
    val vetCertificateRequired: Boolean? = null,

    @SerialName("vetEnabled")
    val vetEnabled: Boolean? = null,

    @SerialName("edoEnabled")
    val edoEnabled: Boolean? = null,

    @SerialName("addressEgais")
    val addressEgais: String? = null,

    @SerialName("addressMercury")
    val addressMercury: String? = null,

    @SerialName("zMarkType")
    val zMarkType: String? = null,

    @SerialName("egaisAddressId")
    val egaisAddressId: String? = null,

    @SerialName("mercuryAddressId")
    val mercuryAddressId: String? = null,

    @SerialName("vetOwnNeeds")
    val vetOwnNeeds: Boolean? = null,

    @SerialName("markOwnNeeds")
    val markOwnNeeds: Boolean? = null,

    @SerialName("osuPilot")
    val osuPilot: Boolean? = null,

    @SerialName("osuOwnNeeds")
    val osuOwnNeeds: Boolean? = null

)
