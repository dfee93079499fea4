package com.torletor.kmp.goods.reviews.service

/** Причина негатива в ответе `negativeReasons`. */
data class NegativeReason(
    val id: Int,
    val name: String,
    val visible: Boolean,
)
