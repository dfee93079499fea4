package com.torletor.platform.rate.api.data.entity

import java.math.BigDecimal
import java.util.Date

/**
 * feedbackOptions has a star-projected element type; locationFormat may be null.
 */
data class OrderRate(
    val id: String,
    val goodsPictures: List<String>,
    val date: Date,
    val price: BigDecimal,
    val type: String,
    val goodsCount: Int,
    val feedbackOptions: ArrayList<*>,
    val locationFormat: String?
)
