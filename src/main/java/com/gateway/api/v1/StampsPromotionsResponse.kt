package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Response model for stamp promotions
 */
@Serializable
data class StampsPromotionsResponse(
    val rulesHeader: String,
    val rules: List<StampsRules>,
    val stampsCourse: StampsCourse,
    val stampsActionList: List<StampsPromotion>,
    val stamps: StampsInfo? = null
)
