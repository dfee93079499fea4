/*
 * Serializable model of one button entry with its link, image, sort value and marking strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ButtonTypeWidgetItem(
    val id: Long,
    val text: String,
    val link: String,
    val image: Image,
    val sort: Int,
    val markingToken: String,
    val markingAdvertiser: String
)
