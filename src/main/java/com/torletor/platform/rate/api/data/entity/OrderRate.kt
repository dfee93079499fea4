/*
 * Bundles what a rating screen needs about one order, including the feedback choices it offers and
 * a nullable location format.
 */
package com.torletor.platform.rate.api.data.entity

import java.math.BigDecimal
import java.util.Date

data class OrderRate(
    val id: String,
    val goodsPictures: List<String>,
    val date: Date,
    val price: BigDecimal,
    val type: String,
    val goodsCount: Int,
    val feedbackOptions: List<FeedbackOption>,
    val locationFormat: String?
)
