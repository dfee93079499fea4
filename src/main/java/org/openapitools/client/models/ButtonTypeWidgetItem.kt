/*
 * Kotlinx-serializable button item; every field lacks a default, so decoding fails when any is
 * missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class ButtonTypeWidgetItem (
    val id : Long,
    val text : String,
    val link : String,
    val image : Image,
    val sort : Int,
    val markingToken: String,
    val markingAdvertiser: String
)
