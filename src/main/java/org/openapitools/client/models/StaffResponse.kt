/*
 * Serializable pair of optional picker and courier Staff entries; an absent JSON key decodes as
 * null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class StaffResponse (

    @SerialName(value = "picker")
    val picker: Staff? = null,

    @SerialName(value = "courier")
    val courier: Staff? = null

)
