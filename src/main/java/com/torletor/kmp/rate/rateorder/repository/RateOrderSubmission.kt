/*
 * Carries one order rating to send: score, comment, chosen option ids and legacy selections.
 */
package com.torletor.kmp.rate.rateorder.repository

data class RateOrderSubmission(
    val orderId: String,
    val rating: Int,
    val comment: String,
    val selectedOptionIds: List<String>,
    val legacySelectedItems: Map<String, String>,
    val isNewRate: Boolean,
)
