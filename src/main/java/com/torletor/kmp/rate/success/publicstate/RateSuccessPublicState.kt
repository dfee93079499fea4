/*
 * Success-screen state exposed outside the module: the message type, where rating started, and the
 * velroVioEnabled flag.
 */
package com.torletor.kmp.rate.success.publicstate

import com.torletor.kmp.rate.startrate.mvi.StartRateEntrySource
import com.torletor.kmp.rate.success.mvi.RateSuccessMessageType

public data class RateSuccessPublicState(
    val messageType: RateSuccessMessageType,
    val source: StartRateEntrySource,
    val velroVioEnabled: Boolean,
)
