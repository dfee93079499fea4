/*
 * Groups the message type, entry source and velroVioEnabled flag into one data class value.
 */
package com.torletor.kmp.rate.success.mvi

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource

data class RateSuccessConfig(
    val messageType: RateSuccessMessageType,
    val source: StartRateEntrySource,
    val velroVioEnabled: Boolean,
)
