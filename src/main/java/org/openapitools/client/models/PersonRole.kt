/*
 * Lists three person roles, each encoded as the lowercase string given by @SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

enum class PersonRole(val value: kotlin.String) {

    @SerialName(value = "admin")
    ADMIN("admin"),

    @SerialName(value = "manager")
    MANAGER("manager"),

    @SerialName(value = "user")
    USER("user");

    /**
     * Returns the same string as the JSON form.
     */
    override fun toString(): String = value

}
