/*
 * Holds one person record for JSON, with each property bound to a fixed key by @SerialName.
 * Decoding fails if any of the five @Required keys is absent, while siebelId and proCardNumber may
 * be omitted and stay null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The role field is resolved through a contextual serializer lookup.
 */
@Serializable

data class Person (

    @SerialName(value = "passportId")
    @Required
    val passportId: kotlin.String,

    @SerialName(value = "name")
    @Required
    val name: kotlin.String,

    @SerialName(value = "phone")
    @Required
    val phone: kotlin.String,

    @SerialName(value = "email")
    @Required
    val email: kotlin.String,

    @Contextual
    @SerialName(value = "role")
    @Required
    val role: PersonRole,

    @SerialName(value = "siebelId")
    val siebelId: kotlin.String? = null,

    @SerialName(value = "proCardNumber")
    val proCardNumber: kotlin.String? = null

)
