/*
 * Describes the decoded shape of a stamps promotions payload for kotlinx.serialization: header
 * text, rule entries, a course, a list of promotions and an optional stamps block.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only stamps has a default, so a payload without any other key fails to decode, while a missing
 * stamps key yields null.
 */
@Serializable

data class StampsPromotionsResponse (

    @SerialName(value = "rulesHeader")
    val rulesHeader: kotlin.String,

    @SerialName(value = "rules")
    val rules: kotlin.collections.List<StampsRules>,

    @SerialName(value = "stampsCourse")
    val stampsCourse: StampsCourse,

    @SerialName(value = "stampsActionList")
    val stampsActionList: kotlin.collections.List<StampsPromotion>,

    @SerialName(value = "stamps")
    val stamps: StampsInfo? = null

)
