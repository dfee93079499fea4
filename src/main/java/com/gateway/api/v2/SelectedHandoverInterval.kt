/*
 * Serializable holder for an interval's from, to and type strings, each optional and null when
 * absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class SelectedHandoverInterval(
    val from: String? = null,

    val to: String? = null,

    val type: String? = null,
)
