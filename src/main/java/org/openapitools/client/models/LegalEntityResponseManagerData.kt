/*
 * Maps a JSON object of manager details onto nullable strings, one per key, so any key left out of
 * the payload leaves its property null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each serial name pins the JSON key, so renaming a property in code does not change the key it
 * reads or writes.
 */
@Serializable
data class LegalEntityResponseManagerData (

    @SerialName(value = "id")
    val id: String? = null,

    @SerialName(value = "name")
    val name: String? = null,

    @SerialName(value = "workingHours")
    val workingHours: String? = null,

    @SerialName(value = "mobilePhone")
    val mobilePhone: String? = null,

    @SerialName(value = "workPhone")
    val workPhone: String? = null,

    @SerialName(value = "addPhone")
    val addPhone: String? = null,

    @SerialName(value = "email")
    val email: String? = null

)
