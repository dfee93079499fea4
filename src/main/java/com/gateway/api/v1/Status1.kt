/*
 * Same code and text pair as Status, but serialized under its lowercase property names.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Status1(
    val code: String,

    val text: String

)
