/*
 * Serializable value holding a relation id, a name and a text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class HeaderTypeWidget(val relationId: Long, val name: String, val text: String)
