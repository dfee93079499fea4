package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
*
* @param children List of children.
*/
@Serializable
data class AddChildResponse (

    /* List of children. */
    val children: kotlin.collections.List<Child>

)
