/*
 * Gives the outcome of a submission: success, or failure with a message.
 */
package com.torletor.kmp.rate.rateorder.repository

sealed interface RateOrderSubmitResult {
    data object Success : RateOrderSubmitResult
    data class Failure(val message: String) : RateOrderSubmitResult
}
