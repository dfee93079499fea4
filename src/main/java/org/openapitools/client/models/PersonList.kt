/*
 * Wraps Person records under the JSON key "list", which must be present when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PersonList (

    @SerialName(value = "list")
    @Required
    val list: List<Person>

)
