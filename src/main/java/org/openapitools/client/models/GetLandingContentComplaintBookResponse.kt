/*
 * Decodes a JSON object with the required keys title, leftMenuNavigation and blocks, plus the
 * optional keys type, formGuid and subTitle, into typed Kotlin values.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null, so decoding succeeds when their keys are absent,
 * while a missing title, leftMenuNavigation or blocks key makes decoding fail.
 */
@Serializable
data class GetLandingContentComplaintBookResponse (

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "leftMenuNavigation")
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,

    @SerialName(value = "blocks")
    val blocks: List<LandingFormConstructorBlockItem>,

    @SerialName(value = "type")
    val type: kotlin.String? = null,

    @SerialName(value = "formGuid")
    val formGuid: kotlin.String? = null,

    @SerialName(value = "subTitle")
    val subTitle: kotlin.String? = null

)
