package com.torletor.kmp.rate.rateorder.repository

/**
 * Star-projected collections: elements read only as Any?, nothing can be added.
 */
data class RateOrderSubmission(
    val orderId: String,
    val rating: Int,
    val comment: String,
    val selectedOptionIds: ArrayList<*>,
    val legacySelectedItems: LinkedHashMap<*, *>,
    val isNewRate: Boolean,
)
